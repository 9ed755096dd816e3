package unnamed;

public interface ConnectionEndpoint extends Provider, CircuitSource {
    ConnectionType[] getPorts();

    boolean hasPort(ConnectionType type);

    CapacitySetting getInfoType();

    int getPortCount(ConnectionType type);

    String getPortLabel(ConnectionType type, int index);

    String describe(ConnectionType type);

    boolean isActive();

    default ConnectionType[] getConnectionTypes() {
        return getPorts();
    }

    default boolean supports(ConnectionType type) {
        return hasPort(type);
    }

    default CapacitySetting getCapacity() {
        return getInfoType();
    }

    default Displayable getDisplay() {
        return getRoot();
    }

    default String getName() {
        return getName6();
    }
}
