/*
 * Cell accessor for the circuit table. Reads go to the view's getValueAt, every write goes to the
 * view's rejectEdit, and no cell reports editable.
 */
package unnamed;

public class TableAdapter
    implements CellAccessor
{

    public Object getValue(int iRow, int iColumn)
    {
        return CircuitTableView.valueOf(owner, iRow, iColumn);
    }

    public void setValue(Object value, int iRow, int iColumn)
    {
        CircuitTableView.setValue(owner, value, iRow, iColumn);
    }

    /**
     * Always false, whatever the row or column.
     */
    public boolean isCellEditable(int iRow, int iColumn)
    {
        return false;
    }

    private final CircuitTableView owner;

    private TableAdapter(CircuitTableView owner)
    {
        this.owner = owner;
    }

    /* access constructor; the second argument only tells the signatures apart */ public TableAdapter(CircuitTableView owner, CircuitTableView$1 tag)
    {
        this(owner);
    }
}
