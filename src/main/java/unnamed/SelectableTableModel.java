package unnamed;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

/**
 * Exposes a table model together with its ListSelectionModel.
 */
public interface SelectableTableModel extends BaseSettings, CellSource {
    /**
     * Returns the underlying table model.
     */
    TableModel getTableModel();

    /**
     * Returns the underlying selection model.
     */
    ListSelectionModel getSelectionModel();
}
