package unnamed;

import javax.swing.tree.TreeModel;

/**
 * A tree whose nodes have several columns of properties, shown by a
 * {@link StatusTreeTable}; the tree column's class is SelectedProperties.
 */
public interface SelectedProperties extends TreeModel {
    int getColumnCount();

    String getColumnName(int column);

    Class getColumnClass(int column);

    Object getValueAt(Object node, int column);

    boolean isCellEditable(Object node, int column);

    void setValueAt(Object value, Object node, int column);
}
