/*
 * Renders list cells as labels whose text and tooltip come from EventListItem values, coloring
 * highlighted items with the color given at construction and all others black.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

public class EventCellRenderer extends DefaultListCellRenderer {

    private final Color foreground;

    public EventCellRenderer(Color fontColor) {
        foreground = fontColor;
    }

    public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected, boolean hasFocus) {
        // Called first so the default selection background, font and border are set before text
        // and foreground are overridden.
        super.getListCellRendererComponent(list, value, index, selected, hasFocus);

        final EventListItem item = value instanceof EventListItem ? (EventListItem)value : null;

            if (value instanceof EventListItem) {
                if (item.isHighlighted()) {
                    setText(item.getText());
                    setForeground(foreground);
                    setToolTipText(item.getToolTip());
                }
                else {
                    setText(item.getText());
                    setForeground(Color.BLACK);
                    setToolTipText(item.getToolTip());
                }
            }
            else {
                // Any other value, null included, shows as an empty cell without a tooltip.
                setText("");
                setToolTipText(null);
            }
        return this;
    }
}
