package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Table cell renderer that shades every other row with a highlight colour.
 */
public class HighlightRenderer extends DefaultTableCellRenderer {
    private Color highlightColor = null;
    private int inset = 0;

    public HighlightRenderer() {
    }

    public HighlightRenderer(Color highlightColor, int inset) {
        this.highlightColor = highlightColor;
        growToFit(inset);
    }

    public void setHighlightColor(Color highlightColor) {
        this.highlightColor = highlightColor;
    }

    public void growToFit(int inset) {
        this.inset = inset;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (!isSelected) {
            setBackground(getRowBackground(row, table));
        }
        if (inset > 0) {
            setBorder(BorderFactory.createCompoundBorder(getBorder(), BorderFactory.createEmptyBorder(0, inset, 0, inset)));
        }
        return this;
    }

    protected Color getRowBackground(int row, JTable table) {
        if (highlightColor != null && row % 2 == 1) {
            return highlightColor;
        }
        return table.getBackground();
    }
}
