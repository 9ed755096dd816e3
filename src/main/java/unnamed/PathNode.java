package unnamed;

/**
 * A plug-in as seen by the protection pairing rules: where it is and what it is.
 */
public interface PathNode {
    PhysicalLocation getLocation();

    CardType getRoute();
}
