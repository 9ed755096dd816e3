package unnamed;

public class TributaryItem extends BaseFrame implements ComponentListModel {
    private final TributaryConfig tributary;

    public TributaryItem(String name, TributaryConfig aTributary) {
        super(name);
        Assertions2.requireNonNull(aTributary);
        tributary = aTributary;
        listenTo((Identifiable) tributary);
        dependOn((BaseSettings) tributary);
    }

    public String getDisplayName() {
        if (!isLoaded()) {
            return "Unknown Tributary";
        }

        return new StringBuffer().append(getPortCount(ConnectionType.STANDARD)).append("x").append(getRate()).append(" Tributary").toString();
    }

    public CapacitySetting getRate() {
        if (!isLoaded()) {
            return CapacitySetting.e1;
        } else {
            return tributary.getBaseSettings();
        }
    }

    public ConnectionType[] getSupportedTypes() {
        return new ConnectionType[] { ConnectionType.STANDARD };
    }

    public boolean supports(ConnectionType aType) {
        Assertions2.requireNonNull(aType);

        return aType == ConnectionType.STANDARD;
    }

    public int getPortCount(ConnectionType aType) {
        Assertions2.requireNonNull(aType);

        if (isLoaded() && (aType == ConnectionType.STANDARD)) {
            return tributary.count();
        } else {
            return 0;
        }
    }

    public String getPortName(ConnectionType aType, int aPort) {
        Assertions2.requireNonNull(aType);
        checkType(aType);

        // Ports are numbered from 1
        if ((aPort <= 0) || (aPort > getPortCount(aType))) {
            throw new IndexOutOfBoundsException();
        }

        return new StringBuffer().append("Port ").append(aPort).toString();
    }

    public CommunicationMode[] flushPending() {
        return new CommunicationMode[] { CommunicationMode.tributaryProtection, CommunicationMode.tributaryAlwaysOn };
    }

    public void handleEvent(EventAttributes anEvent) {
        super.handleEvent(anEvent);
        fireUpdate();
    }

    private void checkType(ConnectionType aType) {
        if (!supports(aType)) {
            throw new IllegalArgumentException();
        }
    }
}
