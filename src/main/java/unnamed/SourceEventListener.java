package unnamed;

/**
 * Repaints a resolution table when its source refreshes its values.
 */
public class SourceEventListener implements ChangeListener2 {
    private final ResolutionTableModel model;

    public SourceEventListener(ResolutionTableModel model, ConstructorMarker marker) {
        this.model = model;
    }

    public void onChange(EventAttributes event) {
        ResolutionTableModel.scrollRangeOf(model).fireTableDataChanged();
    }
}
