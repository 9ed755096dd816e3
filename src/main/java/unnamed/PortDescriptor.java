package unnamed;

/**
 * A logical component that can be one peer of a protected component.
 */
public interface PortDescriptor extends Selectable, AlarmListener {
    void setParent(Link parent);

    String getComponentName();

    CapacitySetting getClockTable();

    ConnectionType[] getClockRecords();

    int getClockIndex(ConnectionType port);

    boolean hasPort(ConnectionType port);
}
