package unnamed;

public class ProtectionGroupEntity extends BaseFrame implements ComponentListModel {
    private final TributaryConfig tributaries;
    private final BusTributary busTributaries;

    public ProtectionGroupEntity(String name, TributaryConfig tributaries, BusTributary busTributaries,
        StmMuxSettings stmMux) {
        super(name);
        Assertions2.requireNonNull(tributaries, busTributaries, stmMux);
        this.tributaries = tributaries;
        this.busTributaries = busTributaries;
        addChild(tributaries);
        addChild(busTributaries);
        addChild(stmMux);
    }

    public String getTitle() {
        return new StringBuffer().append(tributaries.count()).append("x").append(getCapacitySetting())
            .append(" + ").append(busTributaries.count()).append("x").append(busTributaries.getBaseSettings())
            .append(" SDH Tributary").toString();
    }

    public CapacitySetting getCapacitySetting() {
        return tributaries.getBaseSettings();
    }

    public ConnectionType[] getConnectionTypes() {
        return new ConnectionType[] {ConnectionType.STANDARD};
    }

    public boolean supports(ConnectionType type) {
        Assertions2.requireNonNull(type);
        return type == ConnectionType.STANDARD;
    }

    public int getCount(ConnectionType type) {
        return supports(type) ? tributaries.count() + busTributaries.count() : 0;
    }

    public String createName(ConnectionType type, int port) {
        if (port <= 0 || port > getCount(type)) {
            throw new IndexOutOfBoundsException();
        }
        if (port <= tributaries.count()) {
            return "Port " + port;
        }
        return "Bus " + (port - tributaries.count());
    }

    public CommunicationMode[] getModes() {
        return new CommunicationMode[] {CommunicationMode.tributaryProtection, CommunicationMode.tributaryAlwaysOn};
    }
}
