package unnamed;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** Carries a change of the secondary selection, relative to the scrolled range, to the model. */
public class RightSelectionListener implements ListSelectionListener {

    private final ResolutionTableModel model;

    public RightSelectionListener(ResolutionTableModel model) {
        this.model = model;
    }

    public void valueChanged(ListSelectionEvent e) {
        if (ResolutionTableModel.isUpdating(model))
            return;
        ListSelectionModel selection = ResolutionTableModel.secondarySelectionOf(model);
        if (selection.isSelectionEmpty()) {
            ResolutionTableModel.setSelectionRangeOf(model, -1, -1, 2);
        } else {
            int offset = ResolutionTableModel.scrollRangeOf(model).getOffset();
            ResolutionTableModel.setSelectionRangeOf(model, selection.getMinSelectionIndex() + offset,
                    selection.getMaxSelectionIndex() + offset, 2);
        }
    }
}
