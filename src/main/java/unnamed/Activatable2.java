package unnamed;

/**
 * Receives the values a TransactionPoller subscribes to.
 */
public interface Activatable2 {

    void populate(ColumnSink request);

    void onValues(Object[] values);

    void commit();
}
