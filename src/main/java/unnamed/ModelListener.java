/*
 * Forwards every list-data event, whether contents changed, interval added or interval removed, to
 * the selector's onModelChanged. The event's indexes are ignored.
 */
package unnamed;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

public class ModelListener implements ListDataListener {

    private final DropDownSelector owner;

    ModelListener(DropDownSelector owner) {
        this.owner = owner;
    }

    public void contentsChanged(ListDataEvent e) {
        owner.onModelChanged();
    }

    public void intervalAdded(ListDataEvent e) {
        owner.onModelChanged();
    }

    public void intervalRemoved(ListDataEvent e) {
        owner.onModelChanged();
    }

}
