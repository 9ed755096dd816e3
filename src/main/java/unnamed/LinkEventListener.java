/*
 * Callback interface for receiving StatusEvent notifications.
 */
package unnamed;

import java.util.EventListener;

public interface LinkEventListener extends EventListener {
    void onStatusEvent(StatusEvent statusEvent);
}
