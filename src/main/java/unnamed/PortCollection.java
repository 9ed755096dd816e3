package unnamed;

/**
 * Contains a collection of ports.
 */
public interface PortCollection extends Identifiable, BaseSettings {
    /**
     * Locate a port given its full identifier.
     *
     * @param portId
     *
     * @return the port
     */
    public ResolvableName findPort(PortLocation portId);

    /**
     * Returns every port in the collection; findPort looks up a single one by its full location.
     */
    public ResolvableName[] getPorts();
}
