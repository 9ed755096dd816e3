package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Caches the items created by an item factory, so that each item is
 * only created once.
 */
public class ItemCache {
    /**
     * Keyed on the identifier's key string. Values are ComponentPanel instances.
     */
    private final HashMap items;				// A cache of items keyed on their id
    private final PageProvider source;				// The item creation source

    public ItemCache(PageProvider source) {
        Assertions2.requireNonNull(source);

        this.items = new HashMap();
        this.source = source;
    }

    /**
     * Looks up and if not found constructs, the item with the given identifier.
     * Returns null if the item cannot be created.
     * @param id The identifier of the item
     * @return The cached or newly created item
     */
    public ComponentPanel getItem(Identifier id) {
        String key = id.getKey();
        ComponentPanel item = (ComponentPanel) items.get(key);

        // A null from the source is not cached, so the next call for that key asks the source
        // again.
        if (item == null) {
            item = source.getPage(key);
            if (item != null) {
                items.put(key, item);
            }
        }

        return item;
    }

    /**
     * Iterator across the items in the cache.
     * @return An iterator across the cached set of items.
     */
    private Iterator itemIterator() {
        return items.values().iterator();
    }

    /**
     * Returns a list of the cached items that are enabled.
     * @return A list of the items that are enabled.
     */
    public List getSelectableItems() {
        List results = new ArrayList();
        Iterator iter = itemIterator();

        // Collect the cached configuration items that are enabled.
        while (iter.hasNext()) {
            ComponentPanel candidate = (ComponentPanel) iter.next();

            // Only ConfigFlagItem entries are returned, and other panels are skipped even if
            // enabled. Order follows HashMap iteration and is not fixed.
            if (candidate instanceof ConfigFlagItem) {
                ConfigFlagItem configuration = (ConfigFlagItem) candidate;

                if (configuration.isEnabled()) {
                    results.add(configuration);
                }
            }
        }

        return results;
    }

    /**
     * Add the item to the cache.
     * @param item The item to be referenced later.
     */
    private void cacheItem(ComponentPanel item) {
        // This stores under the title, while getItem looks up by identifier key. getItem finds the
        // entry only when the two strings match.
        this.items.put(item.getTitle(), item);
    }
}
