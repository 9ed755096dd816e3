/*
 * Renders list cells as PortInfo entries, showing each entry's label and its descriptor's icon on
 * top of the default colours and borders.
 */
package unnamed;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * List cell renderer for use in item selection.
 * 
 */
public class ItemCellRenderer extends DefaultListCellRenderer {

	public Component getListCellRendererComponent(
            JList list,
            Object value,
            int index,
            boolean isSelected,
            boolean cellHasFocus) {
        super.getListCellRendererComponent(list, value, index, isSelected,
                cellHasFocus);

        // Any other value type throws ClassCastException; null keeps the default cell from super.
        PortInfo entry = (PortInfo) value;

        if (entry != null) {
            setIcon(entry.getDescriptor().getIcon());
            setText(entry.getLabel());
        }

        return this;
    }
}
