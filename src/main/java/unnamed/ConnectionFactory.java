package unnamed;

/**
 * A factory for creating new connections.
 */
public interface ConnectionFactory {
    public ModelEntry create(String name, ConnectionMedium medium);
}
