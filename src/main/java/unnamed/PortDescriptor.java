package unnamed;

/**
 * A logical component that can be one peer of a protected component.
 */
public interface PortDescriptor extends Selectable, AlarmListener, ConnectionEndpoint {
    void setParent(Link parent);

    String getTitle();

    CapacitySetting getCapacity();

    ConnectionType[] getPorts();

    int getPortCount(ConnectionType port);

    /**
     * PortCountPanel requires STANDARD to be present and all ring types absent.
     */
    boolean hasPort(ConnectionType port);
}
