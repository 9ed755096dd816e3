package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListSelectionModel;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * Holds a table's columns, rows and selection; the values shown are read and
 * written through a {@link CellAccessor}.
 */
public class TableController implements CellSource {
    private final CellAccessor accessor;
    private final RowTableModel store = new RowTableModel();
    private final ListSelectionModel selection = new DefaultListSelectionModel();
    private final AbstractTableModel view = new AbstractTableModel() {
        public int getRowCount() {
            return store.getRowCount();
        }

        public int getColumnCount() {
            return store.getColumnCount();
        }

        public String getColumnName(int column) {
            return store.getColumnName(column);
        }

        public Class getColumnClass(int column) {
            Class type = store.getColumnClass(column);
            return type == null ? Object.class : type;
        }

        public Object getValueAt(int row, int column) {
            return accessor.getValue(row, column);
        }

        public void setValueAt(Object value, int row, int column) {
            accessor.setValue(value, row, column);
            fireTableCellUpdated(row, column);
        }

        public boolean isCellEditable(int row, int column) {
            return store.isCellEditable(row, column) && accessor.isCellEditable(row, column);
        }
    };

    public TableController(CellAccessor accessor) {
        Assertions2.requireNonNull(accessor);
        this.accessor = accessor;
        selection.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    public TableModel getTableModel() {
        return view;
    }

    public ListSelectionModel getSelectionModel() {
        return selection;
    }

    public void addColumn(String name, boolean editable, Cell cell) {
        store.addColumn(name, editable, cell != null, cell);
        view.fireTableStructureChanged();
    }

    public void renameColumn(int column, String name) {
        store.setColumnName(column, name);
        view.fireTableStructureChanged();
    }

    public void setSource(TableModel model, CellSource cells) {
        clearAll();
        for (int i = 0; i < model.getColumnCount(); i++) {
            addColumn(model.getColumnName(i), cells.isCellEditable(i), cells.getCell(i));
        }
        for (int i = 0; i < model.getRowCount(); i++) {
            addRow(new Object[model.getColumnCount()]);
        }
    }

    public boolean isCellEditable(int column) {
        return store.isColumnEditable(column);
    }

    public Cell getCell(int column) {
        return store.getColumnRenderer(column);
    }

    public void addRow(Object[] row) {
        store.addRow(row);
        view.fireTableRowsInserted(store.getRowCount() - 1, store.getRowCount() - 1);
    }

    public void addRows(int count, Object[] template) {
        for (int i = 0; i < count; i++) {
            addRow(template);
        }
    }

    public void removeRow(int row) {
        List kept = new ArrayList();
        for (int r = 0; r < store.getRowCount(); r++) {
            if (r != row) {
                Object[] values = new Object[store.getColumnCount()];
                for (int c = 0; c < values.length; c++) {
                    values[c] = store.getCell(r, c);
                }
                kept.add(values);
            }
        }
        store.clearRows();
        for (int r = 0; r < kept.size(); r++) {
            store.addRow((Object[]) kept.get(r));
        }
        selection.removeIndexInterval(row, row);
        view.fireTableRowsDeleted(row, row);
    }

    public void clearRows() {
        int count = store.getRowCount();
        store.clearRows();
        selection.clearSelection();
        if (count > 0) {
            view.fireTableRowsDeleted(0, count - 1);
        }
    }

    public void clearAll() {
        store.clearAll();
        selection.clearSelection();
        view.fireTableStructureChanged();
    }

    public int getRowCount() {
        return store.getRowCount();
    }

    public Object getValueAt(int row, int column) {
        return store.getCell(row, column);
    }

    public void setValueAt(Object value, int row, int column) {
        store.setCell(value, row, column);
    }

    public void checkCell(int row, int column) {
        Assertions2.requireInRange(row, 0, store.getRowCount() - 1);
        Assertions2.requireInRange(column, 0, store.getColumnCount() - 1);
    }

    public int getSelectedRow() {
        return selection.getMinSelectionIndex();
    }

    public boolean isRowSelected(int row) {
        return selection.isSelectedIndex(row);
    }

    public void selectRow(int row) {
        if (row >= 0 && row < store.getRowCount()) {
            selection.setSelectionInterval(row, row);
        } else {
            selection.clearSelection();
        }
    }

    public void refresh() {
        int selected = getSelectedRow();
        view.fireTableDataChanged();
        selectRow(selected);
    }
}
