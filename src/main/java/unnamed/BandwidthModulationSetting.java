/*
 * Pairs a bandwidth with a modulation level and a display name built from both. Instances come
 * only from create, and equality and hash cover all three fields.
 */
package unnamed;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class BandwidthModulationSetting {
    private final String name;
    private final BigDecimal bandwidth;
    private final LicenseLevel modulation;
    private static DecimalFormat format = new DecimalFormat("#0.0");

    private BandwidthModulationSetting(String name, BigDecimal bandwidth, LicenseLevel modulation) {
        Assertions2.requireNonNull(name, bandwidth, modulation);
        this.name = name;
        this.bandwidth = bandwidth;
        this.modulation = modulation;
    }

    public String getName() {
        return name;
    }

    public BigDecimal getBandwidth() {
        return bandwidth;
    }

    public LicenseLevel getModulation() {
        return modulation;
    }

    public int getModulationCode() {
        return modulation.getCode();
    }

    public String toString() {
        return "BandwidthModulationSetting [name=" + getName() + ", bandwidth=" + bandwidth + ", modulation=" + getModulationCode() + "]";
    }

    public boolean equals(Object o) {
        if (this == o)
            return true;
        else if (!(o instanceof BandwidthModulationSetting))
            return false;
        BandwidthModulationSetting c = (BandwidthModulationSetting) o;
        // BigDecimal.equals also compares scale, so settings built from 28.0 and 28.00 differ even
        // though both names read 28.0MHz.
        return (bandwidth.equals(c.bandwidth)) && (modulation.equals(c.modulation)) && (name.equals(c.name));
    }

    public int hashCode() {
        return 29 * (29 * name.hashCode() + bandwidth.hashCode()) + modulation.hashCode();
    }

    public static BandwidthModulationSetting create(int aModulation, BigDecimal aBand) {
        Assertions2.requireNonNull(aBand);

        // Formats with at least one integer digit and exactly one decimal: 28 gives "28.0MHz", 3.5
        // gives "3.5MHz", and 13.75 rounds half-even to "13.8MHz".
        String name = new StringBuffer().append(format.format(aBand)).append("MHz").toString();
        LicenseLevel modulation = LicenseLevel.fromCode(aModulation);

        // The full name adds " / " and the modulation's name after the bandwidth text, as in
        // "28.0MHz / " followed by that name.
        return new BandwidthModulationSetting(new StringBuffer().append(name).append(" / ").append(modulation.getName()).toString(), aBand, modulation);
    }
}
