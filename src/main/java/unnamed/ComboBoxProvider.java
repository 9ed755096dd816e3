/*
 * Adds a combo box model and a fully-started check to several listener and model roles.
 */
package unnamed;

import javax.swing.ComboBoxModel;

public interface ComboBoxProvider extends AlarmListener, Configurable,
  CellSource, SelectableTableModel {

  public ComboBoxModel getComboBoxModel();

  boolean isFullyStarted();
}
