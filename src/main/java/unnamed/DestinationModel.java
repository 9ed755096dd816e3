package unnamed;

import javax.swing.JComponent;

/**
 * The alarm action destinations being edited and the triggers of the
 * selected one.
 */
public interface DestinationModel {
    JComponent[] getGroupComponents();

    JComponent getView();

    JComponent getEditorComponent();

    JComponent getSelectedPanel();

    int getGroupCount();

    int getSelectedIndex();

    void setSelectedIndex(int index);

    boolean canAddGroup();

    void addGroup();

    void removeSelectedGroup();

    void clearGroups();

    void resetSelectedGroup();
}
