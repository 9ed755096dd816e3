package unnamed;

/**
 * A factory for creating new connections.
 */
public interface ConnectionFactory {
    /**
     * Creates the port for a named connection on the given medium.
     */
    public PortInfo create(String name, ConnectionMedium medium);
}
