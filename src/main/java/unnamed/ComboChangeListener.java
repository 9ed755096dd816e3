/*
 * Forwards contents-changed notifications from a list model to its owning TributaryTableModel
 * through the static handleComboEvent bridge, and ignores interval additions and removals.
 */
package unnamed;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

public class ComboChangeListener implements ListDataListener {
    private final TributaryTableModel owner;

    private ComboChangeListener( TributaryTableModel owner ) {
        this.owner = owner;
    }

    public void intervalAdded( ListDataEvent e ) {}

    public void intervalRemoved( ListDataEvent e ) {}

    public void contentsChanged( ListDataEvent e ) {
        TributaryTableModel.handleComboEvent(owner, e);
    }

    /**
     * Public entry point; the marker argument is ignored and may be null, as TributaryTableModel
     * passes it.
     */
    public ComboChangeListener( TributaryTableModel owner, ConstructorMarker marker ) {
        this( owner );
    }
}
