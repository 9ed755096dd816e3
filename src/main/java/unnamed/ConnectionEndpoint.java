package unnamed;

public interface ConnectionEndpoint extends Provider {
    ConnectionType[] getConnectionTypes();

    boolean supports(ConnectionType type);

    CapacitySetting getCapacity();

    int getPortCount(ConnectionType type);

    String getPortLabel(ConnectionType type, int index);

    Displayable getDisplay();

    String getName();

    String describe(ConnectionType type);

    boolean isActive();
}
