package unnamed;

import java.math.BigDecimal;

/**
 * Radio configuration.
 */
public class RadioConfig extends ModelNode implements EventSink2,
        ExtendedPropertyTable {
    /**
     * The default license level with zero keeps the field non-null from the start, so
     * setModulation can call equals on it.
     */
    private BandwidthModulationSetting modulation =
            BandwidthModulationSetting.create(LicenseLevel.DEFAULT.getCode(),
                    BigDecimal.valueOf(0));
    private TributaryRate capacity = TributaryRate.UNKNOWN;
    private int index = 0;

    /**
     * Creates a new RadioConfig object.
     *
     * @param label
     */
    public RadioConfig(String label) {
        super(label);
    }

    public TributaryRate getCapacity() {
        return capacity;
    }

    public BandwidthModulationSetting getModulation() {
        return modulation;
    }

    /**
     * @param value
     *
     * @throws NullPointerException if value is <code>null</code>.
     */
    public void setCapacity(TributaryRate value) {
        Assertions2.requireNonNull(value);

        // Capacity is compared by identity and modulation by equals. An unchanged value neither
        // logs nor marks the node changed.
        if (capacity != value) {
            capacity = value;
            onMessage("Capacity  = " + capacity);

            setChanged(true);
        }
    }

    /**
     * @param value
     *
     * @throws NullPointerException if value is <code>null</code>.
     */
    public void setModulation(BandwidthModulationSetting value) {
        Assertions2.requireNonNull(value);

        if (!modulation.equals(value)) {
            modulation = value;

            onMessage("Modulation  = " + modulation);

            setChanged(true);
        }
    }

    /**
     * @see ExtendedPropertyTable
     */
    public int getIndex() {
        return index;
    }

    /**
     * @param index
     * @throws IllegalArgumentException if index is negative.
     */
    public void refreshEntry(int index) {
        // Zero is allowed and negative values are rejected. Setting the index does not mark the
        // node changed.
        Assertions2.requireAtLeast(index, 0);

        this.index = index;
    }
}
