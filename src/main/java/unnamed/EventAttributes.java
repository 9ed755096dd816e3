/*
 * Event that carries a name and attributes, stored twice: as a list of Attribute2 in insertion
 * order and as a map from key to latest value. Both structures are created on the first put, so an
 * event with no attributes holds neither.
 */
package unnamed;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventAttributes extends EventObject {
    private final String name;
    private List<Attribute2> entries;
    private Map<String, Object> index;

    public EventAttributes(Object obj, String str) {
        super(obj);
        this.name = str;
    }

    public void put(String str, Object obj) {
        if (this.entries == null) {
            this.entries = new ArrayList();
            this.index = new HashMap();
        }
        // Duplicate keys add a second list entry but overwrite the map value. After put("a",1) and
        // put("a",2), size is 2, getValue(0) is 1, and get("a") is 2.
        this.entries.add(new Attribute2(str, obj));
        this.index.put(str, obj);
    }

    public Object get(String str) {
        if (this.index != null) {
            return this.index.get(str);
        }
        return null;
    }

    public int size() {
        if (this.entries != null) {
            return this.entries.size();
        }
        return 0;
    }

    public String getKey(int i) {
        Attribute2 entry = entryAt(i);
        if (entry != null) {
            return entry.getKey();
        }
        return null;
    }

    public Object getValue(int i) {
        Attribute2 entry = entryAt(i);
        if (entry != null) {
            return entry.getValue();
        }
        return null;
    }

    public void putAll(EventAttributes other) {
        // Size is read once, so copying an event into itself stops after the original entries.
        int size = other.size();
        for (int i = 0; i < size; i++) {
            put(other.getKey(i), other.getValue(i));
        }
    }

    /**
     * Returns null for any index while empty; once entries exist, an out-of-range index throws
     * IndexOutOfBoundsException from the list.
     */
    private Attribute2 entryAt(int i) {
        if (this.entries != null) {
            return this.entries.get(i);
        }
        return null;
    }
}
