package unnamed;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** Carries a change of the primary (absolute) selection to the model. */
public class LeftSelectionListener implements ListSelectionListener {

    private final ResolutionTableModel model;

    public LeftSelectionListener(ResolutionTableModel model) {
        this.model = model;
    }

    public void valueChanged(ListSelectionEvent e) {
        if (ResolutionTableModel.isUpdating(model))
            return;
        ListSelectionModel selection = ResolutionTableModel.primarySelectionOf(model);
        ResolutionTableModel.setSelectionRangeOf(model, selection.getMinSelectionIndex(),
                selection.getMaxSelectionIndex(), 1);
    }
}
