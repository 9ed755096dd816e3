package unnamed;

public class EthernetTributary extends BaseFrame implements ComponentListModel {

    private final SplitValue split;

    public EthernetTributary(String eid, SplitValue split) {
        super(eid);
        Assertions2.requireNonNull(split);
        this.split = split;
        addDependency(this.split);
        addChild(this.split);
    }

    public String getDescription() {
        final StringBuffer description = new StringBuffer();
        if (isFullyStarted()) {
            description.append(split.getValue(0));
            description.append("x");
            description.append(getBitRate());
            description.append(",");
            description.append(split.getValue(1));
            description.append("x");
            description.append(getBitRate());
        } else {
            description.append("Unknown");
        }
        description.append(" Ethernet Tributary");
        return description.toString();
    }

    public CapacitySetting getBitRate() {
        if (isFullyStarted()) {
            return split.getType();
        } else {
            return CapacitySetting.e1;
        }
    }

    public ConnectionType[] getMeasures() {
        return new ConnectionType[] { ConnectionType.STANDARD };
    }

    public boolean supportsMeasure(ConnectionType label) {
        Assertions2.requireNonNull(label);
        return label == ConnectionType.STANDARD;
    }

    public int getMeasureCount(ConnectionType label) {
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

    public String getPortName(ConnectionType label, int bonnet) {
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

    public CommunicationMode[] flushPending() {
        return new CommunicationMode[0];
    }

    public void onEvent(EventAttributes event) {
        fireUpdate();
    }

    private void checkMeasure(ConnectionType label) {
        if (!supportsMeasure(label)) {
            throw new IllegalArgumentException();
        }
    }

}
