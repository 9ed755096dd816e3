/*
 * List renderer that draws alternate rows in two background colors when the list items are
 * themselves components.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JList;

public class StripedListCellRenderer extends DefaultListCellRenderer {
    @Override
    public Component getListCellRendererComponent(JList jList, Object obj, int i, boolean z, boolean z2) {
        // Values that are not components get the default label rendering, with no stripes.
        if (!(obj instanceof JComponent)) {
            return super.getListCellRendererComponent(jList, obj, i, z, z2);
        }
        // The item is returned as its own renderer, so its colors are changed in place.
        Component component = (Component) obj;
        if (z) {
            component.setBackground(jList.getSelectionBackground());
            component.setForeground(jList.getSelectionForeground());
        } else {
            component.setBackground(rowBackground(jList, i));
            component.setForeground(jList.getForeground());
        }
        return component;
    }

    private static Color rowBackground(JList jList, int i) {
        // Index 0 and other even rows use the list background; odd rows use the palette's
        // Highlight color.
        if (i % 2 == 0) {
            return jList.getBackground();
        }
        return ColorPalette.getColor("Highlight");
    }
}
