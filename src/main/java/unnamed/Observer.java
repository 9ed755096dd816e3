package unnamed;

import java.util.EventListener;

/**
 * Receives the edit results of a {@link ModelNode}.
 */
public interface Observer extends EventListener {
    void onChange(ChangeEvent2 event);
}
