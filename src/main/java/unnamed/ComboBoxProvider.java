package unnamed;

import javax.swing.ComboBoxModel;

public interface ComboBoxProvider extends UpdateSource, Configurable,
  CellSource, SelectableTableModel {

  public ComboBoxModel getComboBoxModel();

  boolean isFullyStarted();
}
