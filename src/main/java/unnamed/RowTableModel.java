/*
 * Each row is copied into its own list, and each column carries a title, two editable flags and an
 * optional cell accessor. Every change fires the matching Swing table event: a structure change
 * for columns, insert and delete ranges for rows, and a cell update for writes. Column lookups
 * with an out-of-range index return null or false instead of throwing, but row reads with a bad
 * index do throw.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * A table model that stores its rows and column descriptions in lists.
 */
public class RowTableModel extends AbstractTableModel
{
    private final ArrayList columns = new ArrayList();
    private final ArrayList rows = new ArrayList();



    public void addColumn(final String aTitle, final boolean aEditableCellFlag, final boolean aEditableColumnFlag, final Cell aColumnAccessor)
    {
        ColumnInfo column = new ColumnInfo();
        column.title = aTitle;
        column.cellEditable = aEditableCellFlag;
        column.columnEditable = aEditableColumnFlag;
        column.cell = aColumnAccessor;
        columns.add(column);

        // Assert that an editable column has to have an accessor
        // and non-editable columns must not have one.
        assert (aEditableColumnFlag == false || aColumnAccessor != null)
            && (aEditableColumnFlag == true || aColumnAccessor == null);

        // Adding a column does not widen existing rows, so columns must be added before rows;
        // addRow asserts that the widths match.
        fireTableStructureChanged();
    }



    public void addRow(final Object[] aDataRow)
    {
        assert aDataRow.length == getColumnCount() : "column count error " + aDataRow.length + " != " + getColumnCount();
        // Cells are copied into a new list, so later changes to the caller's array do not reach
        // the model.
        List row = new ArrayList();

        for (int i = 0; i < aDataRow.length; i++) {
            row.add(aDataRow[i]);
        }
        this.rows.add(row);

        // Rows are always appended, so the inserted range is the single last index.
        fireTableRowsInserted(getRowCount() - 1, getRowCount() - 1);
    }



    public void clearRows()
    {
        // The count is taken before clearing so the deleted range can be reported; an empty model
        // fires nothing.
        int temporaryCount = getRowCount();
        rows.clear();
        if (temporaryCount > 0) {
            fireTableRowsDeleted(0, temporaryCount - 1);
        }
    }



    public void clearAll()
    {
        // Remove all rows.
        rows.clear();
        // Remove all columns.
        columns.clear();
        fireTableStructureChanged();
    }



    // TableModel interface methods



    public int getColumnCount()
    {
        return columns.size();
    }



    public Object getValueAt(final int aRow, final int aColumn)
    {
        return readCell(aRow, aColumn);
    }



    public final Object getCell(final int aRow, final int aColumn)
    {
        return readCell(aRow, aColumn);
    }



    public final void setCell(final Object aValue, final int aRow, final int aColumn)
    {
        ((List) rows.get(aRow)).set(aColumn, aValue);
        // Needs an existing row and a column within that row's width; otherwise the list throws.
        fireTableCellUpdated(aRow, aColumn);
    }



    public int getRowCount()
    {
        return rows.size();
    }



    public Class getColumnClass(final int aColumn)
    {
        // The column class is taken from the value in row 0, so it is null when there are no rows
        // or that cell is null.
        if (getRowCount() > 0) {
            Object ret = getValueAt(0, aColumn);
            if (ret != null) {
                return ret.getClass();
            }
        }
        return null;
    }



    public String getColumnName(final int aColumn)
    {
        String ret = null;
        try {
            // An unknown column index gives a null title instead of an exception.
            ret = ((ColumnInfo) columns.get(aColumn)).title;
        } catch (IndexOutOfBoundsException ioobe) {
        }
        return ret;
    }



    public void setColumnName(final int aColumnIndex, final String aColumnName)
    {
        try {
            ((ColumnInfo) columns.get(aColumnIndex)).title = aColumnName;
        } catch (IndexOutOfBoundsException ioobe) {
            // Ignore.
        }
    }



    public boolean isColumnEditable(final int aColumn)
    {
        boolean ret = false;
        try {
            ret = ((ColumnInfo) columns.get(aColumn)).columnEditable;
        } catch (IndexOutOfBoundsException ioobe) {
        }
        return ret;
    }



    public Cell getColumnRenderer(final int aColumn)
    {
        Cell ret = null;
        try {
            ret = ((ColumnInfo) columns.get(aColumn)).cell;
        } catch (IndexOutOfBoundsException ioobe) {
        }
        return ret;
    }



    public boolean isCellEditable(final int aRow, final int aColumn)
    {
        boolean ret = false;
        try {
            // Editability depends on the column alone; the row index is ignored.
            ret = ((ColumnInfo) columns.get(aColumn)).cellEditable;
        } catch (IndexOutOfBoundsException ioobe) {
        }
        return ret;
    }



    private Object readCell(final int aRow, final int aColumn)
    {
        return ((List) rows.get(aRow)).get(aColumn);
    }



    public void addRows(final int aRowCount, final Object[] aRowTemplate)
    {
        // The template must have no null elements and must match the column count. Reusing one
        // array for every row works because addRow copies it each time.
        Assertions2.requireNonNullElements(aRowTemplate, false);
        assert aRowTemplate.length == getColumnCount();
        for (int i = 0; i < aRowCount; i++) {
            addRow(aRowTemplate);
        }
    }



    /**
     * Plain holder for one column's settings, read and written directly by the outer class.
     */
    private static class ColumnInfo
    {
        private String title;
        private boolean cellEditable;
        private boolean columnEditable;
        private Cell cell;
    }
}
