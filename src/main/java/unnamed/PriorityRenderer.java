package unnamed;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * Combo box renderer that marks each item with the icon of its category
 * (normal, not licensed, incompatible ...).
 */
public class PriorityRenderer extends DefaultListCellRenderer {
    private final Map icons = new HashMap();

    public void putIcon(Object category, Icon icon) {
        icons.put(category, icon);
    }

    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
            boolean cellHasFocus) {
        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        Icon icon = (Icon) icons.get(categoryOf(value));
        setIcon(icon != null ? icon : (Icon) icons.get(Category2.NORMAL));
        return this;
    }

    public static void applySelection(JComboBox combo, Object selected) {
        combo.setToolTipText(selected == null ? null : selected.toString());
        combo.repaint();
    }

    private static Object categoryOf(Object value) {
        if (value instanceof ValidityCheckResult) {
            return ((ValidityCheckResult) value).getType();
        }
        if (value instanceof ComboItem) {
            return ((ComboItem) value).isValid() ? Category2.NORMAL : Category2.INVALID;
        }
        return Category2.NORMAL;
    }
}
