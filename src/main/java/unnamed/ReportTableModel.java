package unnamed;

import javax.swing.table.AbstractTableModel;

public abstract class ReportTableModel extends AbstractTableModel {

    public String getRowLabel(int row) {
        return "";
    }

    public void resizeRows(int rows) {
        fireTableStructureChanged();
    }
}
