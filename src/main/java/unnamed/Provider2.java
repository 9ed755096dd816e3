package unnamed;

/**
 * Finds the definition of an object of a plug-in that the container does not know.
 */
public interface Provider2 {
    Definition resolve(PhysicalLocation location, ObjectId oid);
}
