package unnamed;

import java.util.EventListener;

/**
 * A listener interface which receives notification that a value has changed.
 *
 */
public interface ChangeListener3 extends EventListener {
    public void onChanged(ValueChangeEvent event);
}
