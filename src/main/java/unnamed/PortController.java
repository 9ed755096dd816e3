package unnamed;

import javax.swing.ComboBoxModel;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

public interface PortController {
    boolean isFullyStarted();

    ComboBoxModel getComboBoxModel();

    TableModel getTableModel();

    ListSelectionModel getSelectionModel();

    String[] getComboOptions(int row);
}
