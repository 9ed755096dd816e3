package unnamed;

public interface ComponentProvider {
    Definition findComponent(PhysicalLocation location, ObjectId type);
}
