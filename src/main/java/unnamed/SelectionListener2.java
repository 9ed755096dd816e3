package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class SelectionListener2 implements ListSelectionListener {
    private final SortedTablePanel panel;

    public SelectionListener2(SortedTablePanel panel) {
        this.panel = panel;
    }

    public void valueChanged(ListSelectionEvent event) {
        SortedTablePanel.forwardSelectionChanged(panel, event);
    }
}
