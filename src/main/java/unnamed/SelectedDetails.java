package unnamed;

import javax.swing.DefaultListSelectionModel;
import javax.swing.ListSelectionModel;
import javax.swing.tree.DefaultTreeSelectionModel;

/**
 * The tree selection of a tree table together with the list selection of its rows.
 */
public class SelectedDetails extends DefaultTreeSelectionModel {
    private final ListSelectionModel listSelectionModel = new DefaultListSelectionModel();

    public SelectedDetails() {
        setSelectionMode(SINGLE_TREE_SELECTION);
        listSelectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    public ListSelectionModel getListSelectionModel() {
        return listSelectionModel;
    }
}
