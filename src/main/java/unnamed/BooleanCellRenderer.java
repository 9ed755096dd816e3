/*
 * Renders Boolean table cells as one shared, centred JCheckBox and hands every other value to
 * HighlightRenderer. Because the same checkbox serves every cell, each call resets its selection,
 * tooltip, background, border and accessible description, so no cell's state carries over to the
 * next.
 */
package unnamed;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;

public class BooleanCellRenderer extends HighlightRenderer {

    /**
     * The JCheckBox rendering the boolean.
     * 
     * @invariant not null
     */
    private JCheckBox checkBox = new JCheckBox();

    /** Label for enabled state. */
    private String trueLabel = null;

    /** Label for disabled state. */
    private String falseLabel = null;

    /**
     * The first argument is the false label, so this gives "Off" for false and "On" for true.
     */
    public BooleanCellRenderer() {
        this("Off", "On");
    }

    public BooleanCellRenderer(String offLabel, String onLabel) {
        checkBox.setHorizontalAlignment(JLabel.CENTER);
        this.falseLabel = offLabel;
        this.trueLabel = onLabel;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        if (value instanceof Boolean) {
            final boolean on = ((Boolean) value).booleanValue();
            checkBox.setSelected(on);
            // The tooltip is the state label plus a hint that depends on editability, e.g. true in
            // an editable cell gives "On (Click or press space to change)".
            final String onOrOff = (on) ? this.trueLabel : falseLabel;
            String description = null;
            if (table.isCellEditable(row, column)) {
                description = onOrOff + " (Click or press space to change)";
            } else {
                description = onOrOff + " (Not editable)";
            }
            checkBox.setToolTipText(description);

            if (isSelected) {
                checkBox.setBackground(table.getSelectionBackground());
            } else {
                checkBox.setBackground(table.getBackground());
            }
            
            // With focus, an editable cell drops the selection background set above and takes the
            // row background from HighlightRenderer.
            if (hasFocus) {
                checkBox.setBorder(BorderFactory.createLineBorder(ColorPalette.getColor("PrimaryTwo"), 1));
                if (table.isCellEditable(row, column)) {
                    checkBox.setBackground(getRowBackground(row, table));
                }
            } else {
                // The border must be cleared, or the shared checkbox would keep the focus border
                // in the cells painted after it.
                checkBox.setBorder(null);
            }
            checkBox.getAccessibleContext().setAccessibleDescription(toggleDescription(value));
            return checkBox;
        }
        return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    }
    
    /**
     * Joins the value's string form, e.g. Boolean.TRUE gives "Toggle true".
     */
    public static final String toggleDescription(Object toggleCellValue) {
        return "Toggle " + toggleCellValue;
    }


}
