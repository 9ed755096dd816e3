/*
 * On any action event, clears the circuit table view's selection: the model's label is blanked and
 * its value switched off.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ReloadListener
    implements ActionListener
{

    public void actionPerformed(ActionEvent e)
    {
        CircuitTableView.clearSelectionFor(owner);
    }

    private final CircuitTableView owner;

    private ReloadListener(CircuitTableView owner)
    {
        this.owner = owner;
    }

    /* access constructor; the second argument only tells the signatures apart */ public ReloadListener(CircuitTableView owner, CircuitTableView$1 tag)
    {
        this(owner);
    }
}
