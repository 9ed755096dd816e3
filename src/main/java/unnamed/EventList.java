package unnamed;

import java.util.List;

/**
 * A list of history entries.
 */
public interface EventList {
    List getItems();
}
