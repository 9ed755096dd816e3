package unnamed;

public interface ComponentVisitor {
    ConfigSpec getContext();

    PhysicalLocation[] getPorts();

    Definition getPortStatus(PhysicalLocation location);

    void setComponents(Definition[] components);
}
