package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ListenerList {
    private final List<ActionSource> listeners = new ArrayList<>();

    public synchronized void add(ActionSource listener) {
        listeners.add(listener);
    }

    public void fire(SourceEvent event) {
        List<ActionSource> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (ActionSource listener : copy) {
            listener.onSourceEvent(event);
        }
    }
}
