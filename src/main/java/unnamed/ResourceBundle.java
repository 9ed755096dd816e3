/*
 * Key lookup filled from a map when it is built; an unknown key throws instead of returning null,
 * and the typed getters cast the stored value.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;

public class ResourceBundle {
    private final Map values = new HashMap();

    public ResourceBundle(Map map) {
        Assertions2.requireNonNull(map);
        // Entries are copied into a map of its own, so later changes to the passed map do not
        // reach this bundle.
        values.putAll(map);
    }

    public final String getString(String key) {
        return (String)this.get(key);
    }

    public final Icon getIcon(String key) {
        return (Icon)this.get(key);
    }

    public final Object get(String key) {
        Assertions2.requireNonNull((Object) key);
        // The key is checked with containsKey, so a key stored with a null value returns null
        // while a missing key throws.
        if (!values.containsKey(key)) {
            throw new IllegalArgumentException(new StringBuffer().append("Unknown key ").append(key).append("!").toString());
        }
        return values.get(key);
    }
}
