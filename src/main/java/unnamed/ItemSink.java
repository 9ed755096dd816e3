package unnamed;

/**
 * Collects the port layouts read from the terminal.
 */
public interface ItemSink {
    void clear();

    void add(PortLayout layout);
}
