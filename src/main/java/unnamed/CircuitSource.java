package unnamed;

/**
 * Interface to be implemented by containers (e.g. shelves, cards) that contain a collection of PhysicalLocation
 * objects.
 */
public interface CircuitSource {
    /**
     * Returns the name of this container.
     */
    public String getName6();

    /**
     * Returns the label for the given connection type.
     *
     * @param type the connection type
     * @return String
     */
    public String getLabel(ConnectionType type);

    /**
     * Returns the root object of the device hierarchy containing this source.
     *
     * @return CardType
     */
    public CardType getRoot();

    /**
     * Returns the array of elements managed by this source.
     *
     * @return PhysicalLocation[]
     */
    public PhysicalLocation[] getCircuits();

    /**
     * Returns the selected item within this source.
     *
     * @return PhysicalLocation
     */
    public PhysicalLocation getSelected();

    /**
     * Empty state of this container, as the implementing class decides it.
     */
    public boolean isEmpty();

    /**
     * Given a location within this source, returns the matching source.
     *
     * @param node
     * @return CardType
     */
    public CardType findSlot(PhysicalLocation node);
}
