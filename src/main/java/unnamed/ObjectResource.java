package unnamed;

/**
 * A connection kept by an ObjectCache.
 */
public interface ObjectResource {

    /**
     * Opens the connection; returns false if it could not be opened.
     */
    boolean load();

    void close();

    /**
     * Tells the connection its last state change has been seen.
     */
    void acknowledge();

    void addListener(ObjectResourceListener listener);

    void removeListener(ObjectResourceListener listener);
}
