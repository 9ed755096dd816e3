package unnamed;

import javax.swing.table.TableModel;

/**
 * Table of events that sorts itself by a column chosen in the table header.
 */
public interface EventTableModel3 extends TableModel {
    /** Sorts by the given column, reversing the order when already sorted by it. */
    void selectRow(int column);

    /** @return the column sorted by, or -1 */
    int getRowLimit();

    /** @return true when sorted in descending order (EventListPanel.isSortAscending: the sorter's order reversed) */
    boolean isLoaded();
}
