/*
 * Passes cell reads and writes from a CellAccessor caller straight to a TributaryTableModel2's
 * getValueAt and setValueAt, while reporting every cell as not editable.
 */
package unnamed;

public class TableModelAdapter implements CellAccessor
{

	private final TributaryTableModel2 owner;

	private TableModelAdapter(TributaryTableModel2 owner)
	{
		this.owner = owner;
	}

	// the token is not used
	public TableModelAdapter(TributaryTableModel2 owner, TributaryAccessToken token)
	{
		this(owner);
	}

	public Object getValue(int row, int column)
	{
		return this.owner.getValueAt(row, column);
	}

	public void setValue(Object newValue, int row, int column)
	{
		this.owner.setValueAt(newValue, row, column);
	}

	public boolean isCellEditable(int row, int column)
	{
		return false;
	}

}
