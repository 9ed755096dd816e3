package unnamed;

import java.util.EventListener;

/**
 * Listener for status changes.
 */

public interface ComponentStatusListener extends EventListener {
    /**
     * Called when a status has changed. The supplied event contains
     * information about the actual change.
     */
    public void statusChanged(ModelChangeEvent e);
}
