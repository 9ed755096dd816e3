package unnamed;

public class AuxiliaryDevice extends BaseFrame implements ComponentListModel {
    private final SlotBank owner;

    public AuxiliaryDevice(String name, SlotBank slots) {
        super(name);
        Assertions2.requireNonNull(slots);
        owner = slots;
        addDependency((Identifiable) owner);
    }

    public String getDescription() {
        if (!isAttached()) {
            return "Unknown Auxiliary";
        }
        return new StringBuffer().append(getPortCount(ConnectionType.AUXILIARY)).append("x ").append(getType()).toString();
    }

    public CapacitySetting getType() {
        if (!isAttached()) {
            return CapacitySetting.unknown;
        }
        return CapacitySetting.auxiliary;
    }

    public ConnectionType[] getPortTypes() {
        return new ConnectionType[]{ConnectionType.AUXILIARY};
    }

    public boolean supportsPort(ConnectionType type) {
        Assertions2.requireNonNull(type);
        return type == ConnectionType.AUXILIARY;
    }

    public int getPortCount(ConnectionType type) {
        Assertions2.requireNonNull(type);
        if (!isAttached()) {
            return 0;
        }
        if (type == ConnectionType.AUXILIARY) {
            return owner.getSlotCount();
        }
        return 0;
    }

    public String getPortName(ConnectionType type, int port) {
        Assertions2.requireNonNull(type);
        checkPort(type);
        if (port <= 0 || port > getPortCount(type)) {
            throw new IndexOutOfBoundsException();
        }
        return new StringBuffer().append("Port ").append(port).toString();
    }

    public CommunicationMode[] flushPending() {
        return new CommunicationMode[0];
    }

    @Override
    public void onEvent(EventAttributes attributes) {
        super.onEvent(attributes);
        fireUpdate();
    }

    private void checkPort(ConnectionType type) {
        if (!supportsPort(type)) {
            throw new IllegalArgumentException();
        }
    }
}
