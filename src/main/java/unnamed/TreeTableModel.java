package unnamed;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.table.AbstractTableModel;

/**
 * Shows the rows a tree shows (its expanded nodes) as a table, with the
 * columns of a {@link SelectedProperties}.
 */
public class TreeTableModel extends AbstractTableModel {
    private final SelectedProperties properties;
    private final JTree tree;

    public TreeTableModel(SelectedProperties properties, JTree tree) {
        this.properties = properties;
        this.tree = tree;
        tree.addTreeExpansionListener(new TreeExpansionListener() {
            public void treeExpanded(TreeExpansionEvent event) {
                fireTableDataChanged();
            }

            public void treeCollapsed(TreeExpansionEvent event) {
                fireTableDataChanged();
            }
        });
        properties.addTreeModelListener(new TreeModelListener() {
            public void treeNodesChanged(TreeModelEvent e) {
                changedLater();
            }

            public void treeNodesInserted(TreeModelEvent e) {
                changedLater();
            }

            public void treeNodesRemoved(TreeModelEvent e) {
                changedLater();
            }

            public void treeStructureChanged(TreeModelEvent e) {
                changedLater();
            }
        });
    }

    public int getColumnCount() {
        return properties.getColumnCount();
    }

    public String getColumnName(int column) {
        return properties.getColumnName(column);
    }

    public Class getColumnClass(int column) {
        return properties.getColumnClass(column);
    }

    public int getRowCount() {
        return tree.getRowCount();
    }

    public Object getValueAt(int row, int column) {
        return properties.getValueAt(nodeForRow(row), column);
    }

    public boolean isCellEditable(int row, int column) {
        return properties.isCellEditable(nodeForRow(row), column);
    }

    public void setValueAt(Object value, int row, int column) {
        properties.setValueAt(value, nodeForRow(row), column);
    }

    private Object nodeForRow(int row) {
        return tree.getPathForRow(row).getLastPathComponent();
    }

    private void changedLater() {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                fireTableDataChanged();
            }
        });
    }
}
