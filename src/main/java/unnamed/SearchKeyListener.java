/*
 * Routes search panel commands to the circuit table view. An updated search resorts the rows, UP
 * and DOWN move the selection by one row, and SELECT applies the selected row.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class SearchKeyListener
    implements ActionListener
{

    public void actionPerformed(ActionEvent e)
    {
        if(e.getActionCommand() == "Search field updated")
            CircuitTableView.resortFor(owner);
        else
        if(e.getActionCommand() == "UP")
            CircuitTableView.getTable(owner).selectRow(Math.max(0, CircuitTableView.getTable(owner).getSelectedRow() - 1));
        else
        if(e.getActionCommand() == "DOWN")
            CircuitTableView.getTable(owner).selectRow(Math.min(CircuitTableView.getTable(owner).getTableModel().getRowCount() - 1, CircuitTableView.getTable(owner).getSelectedRow() + 1));
        else
        if(e.getActionCommand() == "SELECT")
            owner.refreshPanels();
    }

    private final CircuitTableView owner;

    private SearchKeyListener(CircuitTableView owner)
    {
        this.owner = owner;
    }

    /* access constructor; the second argument only tells the signatures apart */ public SearchKeyListener(CircuitTableView owner, CircuitTableView$1 tag)
    {
        this(owner);
    }
}
