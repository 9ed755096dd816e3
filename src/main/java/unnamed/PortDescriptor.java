package unnamed;

import java.util.List;

/**
 * A logical component that can be one peer of a protected component.
 */
public interface PortDescriptor extends Selectable, Endpoint, PathNode, AlarmListener {
    void setRole(ProtectionRole role);

    void setParent(Link parent);

    void setOwners(TreeNode2[] owners);

    Circuit getCircuit();

    CardType getCardType(PhysicalLocation location);

    PhysicalLocation[] getLocations();

    String getTitle();

    boolean isDisconnected();

    List listPorts(int flags);

    CapacitySetting getCapacity();

    ConnectionType[] getPorts();

    int getPortCount(ConnectionType port);
}
