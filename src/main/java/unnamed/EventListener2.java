package unnamed;

import java.util.EventListener;

/**
 * Receives the status events of a {@link Service}.
 */
public interface EventListener2 extends EventListener {
    void onEvent(Event2 event);
}
