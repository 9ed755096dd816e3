package unnamed;

import java.util.List;

/**
 * A log of history entries whose changes reach its listeners.
 */
public interface EventSource extends EventSource2, Identifiable {
    List getEntries();

    HistoryEntry getLatestEntry();
}
