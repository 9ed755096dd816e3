package unnamed;

public class SourceChangeListener implements ChangeListener2 {

    private final ResolutionTableModel model;

    public SourceChangeListener(ResolutionTableModel model) {
        this.model = model;
    }

    public void onChange(EventAttributes event) {
        DataSource source = ResolutionTableModel.sourceOf(model);
        if (source.getColumns().length != ResolutionTableModel.columnsOf(model).length)
            model.reloadColumns();
        model.onRowsChanged(source.countRows());
        ResolutionTableModel.applySelectionOf(model, 0);
    }
}
