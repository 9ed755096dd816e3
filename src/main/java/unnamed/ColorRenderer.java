package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Draws the list items that are marked unavailable in a highlight color.
 */
public class ColorRenderer extends DefaultListCellRenderer {
    private final Color highlight;

    public ColorRenderer(Color highlight) {
        this.highlight = highlight;
    }

    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
            boolean cellHasFocus) {
        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        if (value != null && value.toString().endsWith(" (unavailable)")) {
            setForeground(highlight);
        }
        return this;
    }
}
