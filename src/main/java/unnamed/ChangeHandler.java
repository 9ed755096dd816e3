package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ChangeHandler implements ChangeListener {
    private final KeyedTabbedPane owner;

    public ChangeHandler(KeyedTabbedPane owner) {
        this.owner = owner;
    }

    public void stateChanged(ChangeEvent e) {
        owner.fireAction();
    }
}
