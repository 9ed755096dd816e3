/*
 * Selectable table model that listens for alarms and supplies a combo-box model.
 */
package unnamed;

import javax.swing.ComboBoxModel;

public interface ComboBoxProvider2 extends SelectableTableModel, AlarmListener {
    // comboBoxes
    ComboBoxModel getComboBoxModel();
}
