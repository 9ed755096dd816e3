package unnamed;

import javax.swing.event.EventListenerList;

/**
 * Sends the status of a {@link Service} to its {@link EventListener2}s.
 */
public class Notifier {
    private final EventListenerList listeners = new EventListenerList();
    private final Object source;
    private String name;

    public Notifier(Object source, String name) {
        Assertions2.requireNonNull(source);
        this.source = source;
        this.name = name;
    }

    public synchronized void setName(String name) {
        this.name = name;
    }

    public synchronized void addListener(EventListener2 listener) {
        listeners.remove(EventListener2.class, listener);
        listeners.add(EventListener2.class, listener);
    }

    public synchronized void removeListener(EventListener2 listener) {
        listeners.remove(EventListener2.class, listener);
    }

    public synchronized void clear() {
        EventListener2[] all = listeners.getListeners(EventListener2.class);
        for (int i = 0; i < all.length; i++) {
            listeners.remove(EventListener2.class, all[i]);
        }
    }

    /** Reports the service ready. */
    public void fireEmpty() {
        dispatch(new Event2(source, 1, null));
    }

    /** Reports the service ready with the given messages. */
    public void fire(String[] messages) {
        dispatch(new Event2(source, 2, messages));
    }

    /** Reports the service failed with the given messages. */
    public void addMessages(String[] messages) {
        dispatch(new Event2(source, 3, messages));
    }

    private void dispatch(Event2 event) {
        final Object[] copy;
        synchronized (this) {
            copy = listeners.getListenerList();
        }
        for (int i = copy.length - 2; i >= 0; i -= 2) {
            if (copy[i] == EventListener2.class) {
                ((EventListener2) copy[i + 1]).onEvent(event);
            }
        }
    }

    public String toString() {
        return "Notifier[" + name + "]";
    }
}
