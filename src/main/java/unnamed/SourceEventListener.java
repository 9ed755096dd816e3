package unnamed;

import javax.swing.SwingUtilities;

/**
 * Repaints a resolution table when its source refreshes its values, and then,
 * once for the values that arrive together, passes the source's rows to the
 * model's row-change handling on the event thread (the source notifies holding its lock)
 * and tells the model's listeners, so the page lays out its rows again as after a switch.
 */
public class SourceEventListener implements ChangeListener2 {
    private final ResolutionTableModel model;
    private volatile boolean pending = false;

    public SourceEventListener(ResolutionTableModel model, ConstructorMarker marker) {
        this.model = model;
    }

    public void onChange(EventAttributes event) {
        ResolutionTableModel.scrollRangeOf(model).fireTableDataChanged();
        if (!pending) {
            pending = true;
            SwingUtilities.invokeLater(() -> {
                pending = false;
                model.onRowsChanged(ResolutionTableModel.sourceOf(model).countRows());
                model.fireUpdate();
            });
        }
    }
}
