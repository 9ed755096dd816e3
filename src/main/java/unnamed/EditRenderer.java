package unnamed;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;

/**
 * Shows the edit icon where an event has a note and the state icon where it
 * has none; the note is the tool tip.
 */
public class EditRenderer extends HighlightRenderer {
    private Icon editIcon;

    private Icon stateIcon;

    public void setEditIcon(Icon icon) {
        editIcon = icon;
    }

    public void setStateIcon(Icon icon) {
        stateIcon = icon;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                   boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        setText(null);
        setIcon(value != null ? editIcon : stateIcon);
        setToolTipText(value != null ? value.toString() : null);
        return this;
    }
}
