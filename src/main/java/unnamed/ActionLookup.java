package unnamed;

import javax.swing.Action;

/**
 * Map action names to action objects.
 */
public interface ActionLookup {
    /**
     * @param key
     *
     * @return the action associated with the given key.
     */
    public Action getAction(String key);
}
