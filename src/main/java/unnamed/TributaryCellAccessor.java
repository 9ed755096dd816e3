/*
 * Adapts the table controller's cell reads and writes to a TributaryTableModel by passing row and
 * column straight to its getValueAt and setValueAt.
 */
package unnamed;

public class TributaryCellAccessor implements CellAccessor {
    private final TributaryTableModel owner;

    private TributaryCellAccessor( TributaryTableModel owner ) {
        this.owner = owner;
    }

    public Object getValue( int rowIndex, int colIndex ) {
        return owner.getValueAt(rowIndex, colIndex);
    }

    public void setValue( Object value, int rowIndex, int colIndex ) {
        owner.setValueAt(value, rowIndex, colIndex);
    }

    public boolean isCellEditable( int rowIndex, int colIndex ) {
        // Reports every cell as editable, whatever the row or column.
        return true;
    }

    public TributaryCellAccessor( TributaryTableModel owner, ConstructorMarker marker ) {
        this( owner );
    }
}
