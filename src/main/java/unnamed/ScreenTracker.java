package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands out listeners for several loads and tells its own listeners once all
 * of them are done (or at once when one of them is reset or fails).
 */
public class ScreenTracker {
    private final List listeners = new ArrayList();
    private final List pending = new ArrayList();
    private final TrackerEvent event = new TrackerEvent(this);
    private boolean open = true;
    private int doneType = 2;

    public synchronized void begin() {
        open = true;
        doneType = 2;
    }

    public synchronized void add(Change listener) {
        Assertions2.requireNonNull(listener);
        listeners.add(listener);
    }

    public synchronized Change getListener() {
        Change part = new Change() {
            public void trackerChanged(TrackerEvent e) {
                partChanged(this, e);
            }
        };
        pending.add(part);
        return part;
    }

    public synchronized void end() {
        open = false;
        if (pending.isEmpty()) {
            fire(doneType, null);
        }
    }

    public synchronized void cancel() {
        listeners.clear();
        pending.clear();
    }

    private synchronized void partChanged(Change part, TrackerEvent e) {
        if (!pending.contains(part)) {
            return;
        }
        switch (e.getType()) {
        case 2:
        case 3:
            if (e.getType() == 3) {
                doneType = 3;
            }
            pending.remove(part);
            if (!open && pending.isEmpty()) {
                fire(doneType, e.getMessages());
            }
            break;
        case 4:
        case 5:
            pending.clear();
            fire(e.getType(), e.getMessages());
            break;
        default:
            fire(e.getType(), e.getMessages());
            break;
        }
    }

    private void fire(int type, String[] messages) {
        event.setType(type);
        event.setMessages(messages);
        event.setPending(pending.size());
        Change[] copy = (Change[]) listeners.toArray(new Change[0]);
        for (int i = 0; i < copy.length; i++) {
            copy[i].trackerChanged(event);
        }
    }

    public String toString() {
        return "ScreenTracker[listeners=" + listeners.size() + ", pending=" + pending.size() + "]";
    }
}
