package unnamed;

import java.util.EventListener;

/**
 * Receives the events of a {@link ChangeNotifier}.
 */
public interface Change extends EventListener {
    void trackerChanged(TrackerEvent event);
}
