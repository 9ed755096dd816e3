package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/** Rows of monitor name and value, found by key. */
public class MonitorTableModel extends AbstractTableModel {

    private final List columnNames = new ArrayList();
    private final List editable = new ArrayList();
    private final List keys = new ArrayList();
    private final List rows = new ArrayList();

    public void addColumn(String name, boolean isEditable) {
        columnNames.add(name);
        editable.add(Boolean.valueOf(isEditable));
        fireTableStructureChanged();
    }

    public void clear() {
        keys.clear();
        rows.clear();
        fireTableDataChanged();
    }

    public void addRow(String key, String name) {
        keys.add(key);
        rows.add(new Object[] { name, "" });
        fireTableRowsInserted(rows.size() - 1, rows.size() - 1);
    }

    public void updateValue(String key, String value) {
        int row = keys.indexOf(key);
        if (row >= 0) {
            ((Object[]) rows.get(row))[1] = value;
            fireTableCellUpdated(row, 1);
        }
    }

    public int getRowCount() {
        return rows.size();
    }

    public int getColumnCount() {
        return columnNames.size();
    }

    public String getColumnName(int column) {
        return (String) columnNames.get(column);
    }

    public boolean isCellEditable(int row, int column) {
        return ((Boolean) editable.get(column)).booleanValue();
    }

    public Object getValueAt(int row, int column) {
        return ((Object[]) rows.get(row))[column];
    }
}
