package unnamed;

/**
 * Receives the values of a reply.
 */
public interface ResponseCallback {
    void writeValues(Object[] values);
}
