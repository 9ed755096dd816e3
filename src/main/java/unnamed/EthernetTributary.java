/*
 * Describes an Ethernet tributary whose ports come from a two-value split: the first value counts
 * C1 ports and the second counts C2 ports. Title, capacity, count and names all depend on
 * isFullyStarted. Before the frame is started they fall back to "Unknown", e1, zero and null. Only
 * the STANDARD connection type is supported.
 */
package unnamed;

public class EthernetTributary extends BaseFrame implements ComponentListModel {

    private final SplitValue split;

    public EthernetTributary(String eid, SplitValue split) {
        super(eid);
        Assertions2.requireNonNull(split);
        this.split = split;
        // The split is registered both as a dependency and as a child of this frame.
        addDependency(this.split);
        addChild(this.split);
    }

    public String getTitle() {
        final StringBuffer description = new StringBuffer();
        // With split values 4 and 2, the title reads "4x<setting>,2x<setting> Ethernet Tributary",
        // where the setting is the split's type.
        if (isFullyStarted()) {
            description.append(split.getValue(0));
            description.append("x");
            description.append(getCapacitySetting());
            description.append(",");
            description.append(split.getValue(1));
            description.append("x");
            description.append(getCapacitySetting());
        } else {
            description.append("Unknown");
        }
        description.append(" Ethernet Tributary");
        return description.toString();
    }

    public CapacitySetting getCapacitySetting() {
        if (isFullyStarted()) {
            return split.getType();
        } else {
            return CapacitySetting.e1;
        }
    }

    public ConnectionType[] getConnectionTypes() {
        return new ConnectionType[] { ConnectionType.STANDARD };
    }

    public boolean supports(ConnectionType label) {
        Assertions2.requireNonNull(label);
        return label == ConnectionType.STANDARD;
    }

    public int getCount(ConnectionType label) {
        Assertions2.requireNonNull(label);
        if (isFullyStarted()) {
            if (label == ConnectionType.STANDARD) {
                return split.getValue(0) + split.getValue(1);
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * Indexes are 1-based across both groups. With values 4 and 2, index 3 gives "C1 Port 3",
     * index 5 gives "C2 Port 1", and 0 or 7 throws. An unsupported label throws even before the
     * frame is fully started, because it is checked first.
     */
    public String createName(ConnectionType label, int bonnet) {
        Assertions2.requireNonNull(label);
        checkMeasure(label);
        if (isFullyStarted()) {
            final int first = split.getValue(0);
            final int count = first + split.getValue(1);
            if (bonnet <= 0 || bonnet > count) {
                throw new IndexOutOfBoundsException(bonnet + " is not a valid index!");
            }
            return (bonnet <= first ? ("C1 Port " + bonnet) : ("C2 Port "
                    + (bonnet - first)));
        } else {
            return null;
        }
    }

    public CommunicationMode[] getModes() {
        return new CommunicationMode[0];
    }

    /**
     * Every event is forwarded as an update, whatever its content.
     */
    public void onEvent(EventAttributes event) {
        fireUpdate();
    }

    private void checkMeasure(ConnectionType label) {
        if (!supports(label)) {
            throw new IllegalArgumentException();
        }
    }

}
