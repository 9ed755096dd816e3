/*
 * Routes table cell reads and writes from the controller back into the owning trap table panel.
 */
package unnamed;

public class TrapTableCells implements CellAccessor {

    private final TrapTablePanel owner;

    TrapTableCells(TrapTablePanel owner) {
        this.owner = owner;
    }

    public Object getValue(int row, int col) {
        return owner.getValueAt(row, col);
    }

    /**
     * Writes only to rows that exist in the config; an index at or past its size is not written.
     */
    public void setValue(Object val, int row, int col) {
        if (row < TrapTablePanel.getConfig(owner).size())
            owner.setValueAt(val, row, col);
        else
            assert false;
    }

    public boolean isCellEditable(int row, int col) {
        return true;
    }
}
