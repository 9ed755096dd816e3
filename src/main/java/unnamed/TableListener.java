package unnamed;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

public class TableListener implements TableModelListener {
    private final SortedTablePanel panel;

    public TableListener(SortedTablePanel panel) {
        this.panel = panel;
    }

    public void tableChanged(TableModelEvent event) {
        SortedTablePanel.forwardTableModelChanged(panel, event);
    }
}
