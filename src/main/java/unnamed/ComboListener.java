/*
 * List-data listener that ignores added and removed intervals and passes each contents change to
 * its panel through the static handleComboChange hook.
 */
package unnamed;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

public class ComboListener
    implements ListDataListener {
    private final TributaryTablePanel2 panel;
    private ComboListener(TributaryTablePanel2 panel) {
        this.panel = panel;
    }

    public void intervalAdded(ListDataEvent e) {
    }

    public void intervalRemoved(ListDataEvent e) {
    }

    public void contentsChanged(ListDataEvent event) {
        TributaryTablePanel2.handleComboChange(panel, event);
    }

    /**
     * The access argument is ignored, and this constructor only delegates to the private one.
     */
    public ComboListener(TributaryTablePanel2 panel, ComboListenerAccess access) {
        this(panel);
    }
}
