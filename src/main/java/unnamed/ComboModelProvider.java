/*
 * Adds a combo box model accessor to three listener and table roles.
 */
package unnamed;

import javax.swing.ComboBoxModel;

public interface ComboModelProvider extends AlarmListener, CellSource, SelectableTableModel
{
    public ComboBoxModel getComboBoxModel();
}
