package unnamed;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

/**
 * Partial implementation of a selectable table model.
 * <p>
 * Cell access from the underlying TableController is routed to the abstract
 * valueAt() and setValueAt() methods and to isEditable().
 */
public abstract class IndicatorTable extends BaseFrame implements SelectableTableModel {
    /**
     * Helper which forwards table callbacks to this model.
     */
    private TableController tableProxy = new TableController(new CellAccessor() {
            // Cell reads from the controller go to the subclass's valueAt().
            public Object getValue(int rowIndex, int columnIndex) {
                return valueAt(rowIndex, columnIndex);
            }

            public void setValue(Object value, int rowIndex, int columnIndex) {
                setValueAt(value, rowIndex, columnIndex);
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                // Editability is decided by isEditable(row, column), which subclasses may
                // override.
                return IndicatorTable.this.isEditable(rowIndex, columnIndex);
            }
        });

    /**
     * Constructs a new table model.
     *
     * @param name The model name.
     */
    public IndicatorTable(String name) {
        super(name);
    }

    public TableModel getTableModel() {
        return tableProxy.getTableModel();
    }

    /**
     * Returns true when the row at the specified index is selectable.
     *
     * @param index The row number.
     *
     * @return True when the row is selectable.
     */
    public boolean isCellEditable(int index) {
        // This row-level check is separate from isEditable(row, column), which covers single
        // cells.
        return tableProxy.isCellEditable(index);
    }

    /**
     * Returns the contents of row n.
     *
     * @param row Row number to retrieve.
     *
     * @return row contents.
     */
    public Cell getCell(int row) {
        return tableProxy.getCell(row);
    }

    /**
     * Appends a new column to the TableModel.
     *
     * @param name      The column name.
     * @param sortable  Whether the column is able to be sorted.
     * @param numerical Not used.
     * @param template  The cell template for the column.
     */
    public final void addColumn(String name, boolean sortable, boolean numerical, Cell template) {
        // numerical is ignored; only the name, sortable flag and template reach the controller.
        tableProxy.addColumn(name, sortable, template);
    }

    /**
     * Appends a new row to the TableModel.
     *
     * @param values The row values.
     */
    public final void addRow(Object[] values) {
        tableProxy.addRow(values);
    }

    /**
     * Returns true when the cell within this table is editable.
     *
     * @param row    The row number (0-n).
     * @param column The column number (0-n).
     *
     * @return True when the cell is editable.
     */
    public boolean isEditable(int row, int column) {
        // By default every cell is editable; override to restrict editing.
        return true;
    }

    /**
     * Clears all row content from this table.
     */
    public final void clearRows() {
        tableProxy.clearRows();
    }

    /**
     * Clears all content from this table.
     */
    public final void clearAll() {
        tableProxy.clearAll();
    }

    public void refresh() {
        tableProxy.refresh();
    }

    public void evaluateConditions() {
        // Evaluating conditions here just refreshes the controller, the same as refresh().
        tableProxy.refresh();
    }

    /**
     * Returns the value held by the table controller at a given cell.
     *
     * @param row    The row number.
     * @param column The column number.
     *
     * @return The value at the cell.
     */
    public Object getValueAt(int row, int column) {
        // Reads through the controller, whereas valueAt() is the subclass's own stored value.
        return tableProxy.getValueAt(row, column);
    }

    /**
     * Returns the value that is stored at a given cell.
     *
     * @param row    The row number.
     * @param column The column number.
     *
     * @return The value at the cell.
     */
    public abstract Object valueAt(int row, int column);

    /**
     * Allows the value of a specific cell to be changed within this
     * table model.
     *
     * @param value  The new value.
     * @param row    The row number.
     * @param column The column number.
     */
    public abstract void setValueAt(Object value, int row, int column);

    /**
     * Returns the row selection model for this table model.
     *
     * @return Row selection model for this table model.
     */
    public ListSelectionModel getSelectionModel() {
        return tableProxy.getSelectionModel();
    }

    /**
     * Returns the index of the selected row.
     *
     * @return The selected row, or -1 when none is selected.
     */
    public int getSelectedRow() {
        return tableProxy.getSelectedRow();
    }

    /**
     * Selects the row at the specified index.
     *
     * @param row Row number to select.
     */
    public void selectRow(int row) {
        tableProxy.selectRow(row);
    }
}
