package unnamed;

import java.util.Collections;
import java.util.List;

/** Event table over a fixed list of events, sorted by the column chosen in its header. */
public class EventTableModel2 extends EventTableModel {

    private final RowComparator sorter = new RowComparator("EventReportSorter");
    private List events = null;

    public void setEvents(List events) {
        this.events = events;
        fireTableDataChanged();
    }

    public List getRows() {
        return events;
    }

    public void selectRow(int column) {
        sorter.setSort(column, sorter.getSortColumn() != column || !sorter.isAscending());
        if (events != null)
            Collections.sort(events, sorter);
        fireTableDataChanged();
    }

    public int getRowLimit() {
        return sorter.getSortColumn();
    }

    public boolean isLoaded() {
        return !sorter.isAscending();
    }
}
