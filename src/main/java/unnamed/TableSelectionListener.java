/*
 * Revalidates the circuit table's selected row whenever the selection changes and a row is
 * selected.
 */
package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class TableSelectionListener
    implements ListSelectionListener
{

    public void valueChanged(ListSelectionEvent e)
    {
        // A change that leaves no row selected is ignored, so the status from the previous check
        // stays.
        if(CircuitTableView.getTable(owner).getSelectedRow() >= 0)
            CircuitTableView.applyLoopbackFor(owner);
    }

    private final CircuitTableView owner;

    private TableSelectionListener(CircuitTableView owner)
    {
        this.owner = owner;
    }

    /* access constructor; the second argument only tells the signatures apart */ public TableSelectionListener(CircuitTableView owner, CircuitTableView$1 tag)
    {
        this(owner);
    }
}
