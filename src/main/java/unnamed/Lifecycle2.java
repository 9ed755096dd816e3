package unnamed;

/**
 * A table of history entries polled by a TableEntryPoller: it adds the requests and takes the entries received.
 */
public interface Lifecycle2 {

    /**
     * Compares the next instance wanted with the latest entry of the terminal:
     * 1 when newer entries exist, 0 when none, -1 when the terminal's table was restarted.
     */
    int compare(CompositeInstance instance, Object latestEntry);

    void addEntryRequest(ColumnSink request, CompositeInstance instance);

    void addLatestEntryRequest(ColumnSink request);

    void addTableRequest(ColumnSink request);

    void valuesReceived(Object[] values);

    CompositeInstance nextInstance(CompositeInstance instance, Object[] values);
}
