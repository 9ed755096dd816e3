package unnamed;

public interface ComponentVisitor {
    ConfigSpec getSpec();

    PhysicalLocation[] getLocations();

    Definition componentAt(PhysicalLocation location);

    void setComponents(Definition[] components);
}
