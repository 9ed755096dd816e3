package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Base of the configuration pages: names the models it needs, is bound to
 * them by its job and follows their changes, on the event thread, while it is shown.
 */
public abstract class ConfigPanel extends JPanel implements Filter {
    private final List models = new ArrayList();
    private final ChangeListener2 modelListener = new ChangeListener2() {
        public void onChange(final EventAttributes event) {
            if (SwingUtilities.isEventDispatchThread()) {
                ConfigPanel.this.onChange((EventSource2) event.getSource(), event.size() == 0 ? null : event);
            } else {
                SwingUtilities.invokeLater(() -> onChange(event));
            }
        }
    };

    /** @return the models this page needs. */
    public abstract ModelKey[] getKeys();

    /** Takes the models named by {@link #getKeys()}; usually ends with {@link #bindContext(BindingContext)}. */
    public abstract void bind(BindingContext context);

    /** A bound model changed (and once for each bound model when the page starts). */
    public abstract void onChange(EventSource2 source, EventAttributes attributes);

    public void bindListener(ListenerAdapter listener) {
        listener.fireEvent(new ModelKeysEvent(this, getKeys()));
    }

    /** Follows the changes of the context's models through {@link #onChange}. */
    public void bindContext(BindingContext context) {
        BaseSettings[] found = context.toArray();
        for (int i = 0; i < found.length; i++) {
            if (!models.contains(found[i])) {
                found[i].addListener(modelListener);
                models.add(found[i]);
            }
        }
    }

    public void start() {
        setActive(true);
        for (int i = 0; i < models.size(); i++) {
            BaseSettings model = (BaseSettings) models.get(i);
            onChange(model, null);
        }
    }

    public void stop() {
        stopEditing();
        setActive(false);
    }

    public void reset() {
        dispose();
    }

    /** The page is shown and its models are loaded (true), or not. */
    public void setActive(boolean active) {
        setEnabled(active);
    }

    public void stopEditing() {
    }

    /** Stops following the bound models. */
    public void dispose() {
        for (int i = 0; i < models.size(); i++) {
            ((EventSource2) models.get(i)).removeListener(modelListener);
        }
        models.clear();
    }
}
