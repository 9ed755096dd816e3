package unnamed;

public interface ComponentVisitor {
    ConfigSpec getContext();

    PhysicalLocation[] getPorts();

    Definition getPortInfo(PhysicalLocation location);

    void setComponents(Definition[] components);
}
