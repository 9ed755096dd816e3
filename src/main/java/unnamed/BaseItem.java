package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Back end of a settings node: reads (level 1) and writes (level 2) on
 * request and reports back with {@link #finish()}.
 */
public abstract class BaseItem implements LevelSetting {
    private final String label;

    private final List listeners = new ArrayList();

    public BaseItem(String label) {
        Assertions2.requireNonNull(label);
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public void addListener(Notifier2 listener) {
        listeners.add(listener);
    }

    public void removeListener(Notifier2 listener) {
        listeners.remove(listener);
    }

    public void setLevel(int level) {
        if (level == 2) {
            save();
        } else {
            restore();
        }
    }

    public void reset() {
        onPrepare();
    }

    public void save() {
        onStop();
    }

    public void restore() {
        onReset();
    }

    /**
     * Tells the listeners that the read or write asked for is done.
     */
    public void finish() {
        Event event = new Event(this, label, 0, null);
        for (int i = 0; i < listeners.size(); i++) {
            ((Notifier2) listeners.get(i)).fireEvent(event);
        }
    }

    public abstract void onStop();

    public abstract void onReset();

    public abstract void onPrepare();
}
