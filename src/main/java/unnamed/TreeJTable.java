package unnamed;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

/**
 * The tree of a {@link StatusTreeTable}, painted one row at a time as the
 * renderer of the tree column.
 */
public class TreeJTable extends JTree implements TableCellRenderer {
    private final JTable table;
    private int visibleRow = 0;

    public TreeJTable(JTable table, SelectedProperties model) {
        super(model);
        this.table = table;
    }

    public void updateUI() {
        super.updateUI();
        TreeCellRenderer renderer = getCellRenderer();
        if (renderer instanceof DefaultTreeCellRenderer) {
            DefaultTreeCellRenderer cells = (DefaultTreeCellRenderer) renderer;
            cells.setTextSelectionColor(javax.swing.UIManager.getColor("Table.selectionForeground"));
            cells.setBackgroundSelectionColor(javax.swing.UIManager.getColor("Table.selectionBackground"));
        }
    }

    public void setRowHeight(int rowHeight) {
        if (rowHeight > 0) {
            super.setRowHeight(rowHeight);
            if (table != null && table.getRowHeight() != rowHeight) {
                table.setRowHeight(getRowHeight());
            }
        }
    }

    public void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, 0, width, table.getHeight());
    }

    public void paint(Graphics g) {
        g.translate(0, -visibleRow * getRowHeight());
        super.paint(g);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
        visibleRow = row;
        return this;
    }
}
