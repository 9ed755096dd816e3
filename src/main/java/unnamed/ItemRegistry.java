/*
 * Registry that maps context ids to a repository and an alarm-tree view, stored together as a
 * two-element Object array. Lookups index into that array, and keys and values are returned in the
 * ids' natural sort order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ItemRegistry {

    private final HashMap entries;

    public ItemRegistry() {
        entries = new HashMap();
    }

    /**
     * Stores the repository and view for a context.
     */
    public void put(ContextId id,
                    ItemRepository repository,
                    SelectableAlarmTree view) {
        // Slot 0 holds the repository and slot 1 the view, and getFirst and getSecond depend on
        // this order; putting an id again replaces its earlier pair.
        Object value[] = {
            repository, view
        };
        entries.put(id, value);
    }

    public ItemRepository getFirst(ContextId id) {
        // For an id that was never put, getEntry returns null and this indexing throws
        // NullPointerException.
        return (ItemRepository)getEntry(id)[0];
    }

    public SelectableAlarmTree getSecond(ContextId id) {
        return (SelectableAlarmTree)getEntry(id)[1];
    }

    private Object[] getEntry(ContextId id) {
        return (Object[])entries.get(id);
    }

    public ContextId[] keys() {
        List keys = new ArrayList(entries.keySet());
        // Sorting requires the ContextId keys to be mutually comparable; otherwise
        // Collections.sort throws ClassCastException.
        Collections.sort(keys);
        return (ContextId[])keys.toArray(new ContextId[0]);
    }

    public ItemRepository[] values() {
        ContextId keys[] = keys();
        ItemRepository values[] = new ItemRepository[entries.size()];
        for (int i = 0; i < keys.length; i++) {
            values[i] = getFirst(keys[i]);
        }
        return (values);
    }

}
