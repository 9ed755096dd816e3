package unnamed;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders a cell holding plug-in locations as their icon, any other value as text.
 */
public class StatusCellRenderer extends DefaultTableCellRenderer {

    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (value instanceof PhysicalLocation[]) {
            PhysicalLocationRenderer.setLabelValue(this, value, table.isEnabled());
        } else {
            setIcon(null);
        }
        return this;
    }
}
