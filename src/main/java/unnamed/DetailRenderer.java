package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/** Draws table cells as text in one font and colour. */
public class DetailRenderer extends DefaultTableCellRenderer {

    private final Font font;
    private final Color color;

    public DetailRenderer(Font font, Color color) {
        this.font = font;
        this.color = color;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        setFont(font);
        setForeground(color);
        return this;
    }
}
