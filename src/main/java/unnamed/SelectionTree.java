package unnamed;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Tree that collapses and expands by level and tells its selected node.
 */
public class SelectionTree extends JTree {
    public SelectionTree() {
        super(new Object[0]);
    }

    /**
     * Reads the nodes again and shows only the root's children.
     */
    public void collapseAll() {
        ((DefaultTreeModel) getModel()).reload();
    }

    /**
     * Expands the nodes down to the given depth below the root.
     */
    public void expandLevels(int levels) {
        for (int row = 0; row < getRowCount(); row++) {
            TreePath path = getPathForRow(row);
            if (path.getPathCount() <= levels) {
                expandRow(row);
            }
        }
    }

    /**
     * @return the selected node, or null
     */
    public Object getSelectedRow() {
        TreePath path = getSelectionPath();
        return path == null ? null : path.getLastPathComponent();
    }
}
