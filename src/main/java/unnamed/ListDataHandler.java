package unnamed;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

class ListDataHandler implements ListDataListener {
    private final TributaryTablePanel panel;

    ListDataHandler(TributaryTablePanel panel) {
        this.panel = panel;
    }

    public void contentsChanged(ListDataEvent event) {
        panel.onChoiceSelected(event);
    }

    public void intervalAdded(ListDataEvent event) {
    }

    public void intervalRemoved(ListDataEvent event) {
    }
}
