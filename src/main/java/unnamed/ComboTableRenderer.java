/*
 * Renders table cells: a non-null value is shown as a combo box holding only that value, or as
 * plain label text when read-only cells should look like labels. Every other cell goes to a second
 * HighlightRenderer, which is given an empty string. One JComboBox is reused for every cell, so
 * its items, tooltip, border and background are set again on each call. The border depends on
 * focus and the background on selection and editability, and both are applied after the component
 * is chosen.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public class ComboTableRenderer extends HighlightRenderer {
    private JComboBox combo = null;

    /**
     * This is a separate instance because this renderer itself is returned as the label component
     * for read-only cells.
     */
    private HighlightRenderer fallbackRenderer = new HighlightRenderer();

    private final Border plainBorder = new EmptyBorder(4, 4, 4, 4);

    private final Border focusBorder;
    /**
     * When editable is true, every non-null value is a combo cell; when it is false, only cells
     * the table reports as editable are. When onlyWhenEditable is true, combo cells the table
     * cannot edit are drawn as label text.
     */
    private boolean editable;
    private boolean onlyWhenEditable;

    public ComboTableRenderer() {
        combo = new JComboBox();
        combo.setFont(new Font("Dialog", 0, 11));
        combo.setBorder(plainBorder);
        combo.setRenderer(new ColorRenderer(Color.red));
         focusBorder = BorderFactory.createCompoundBorder(
                 BorderFactory.createLineBorder(ColorPalette.getColor("PrimaryTwo"), 1),
                 new EmptyBorder(3, 3, 3, 3));
        editable = true;
        onlyWhenEditable = false;
    }

    /**
     * The chained this() builds the combo and the focus border before the two flags are
     * overwritten.
     */
    public ComboTableRenderer(boolean editable, boolean drawAsLabel) {
        this();

        onlyWhenEditable = drawAsLabel;
        this.editable = editable;
    }

    public void setItemRenderer(ListCellRenderer renderer) {
        Assertions2.requireNonNull(renderer);

        combo.setRenderer(renderer);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        // This runs first because asLabel returns this same component, which the superclass call
        // has just set up for the cell.
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        JComponent result;

        if (isComboCell(value, table, row, column)) {
            if (!isReadOnlyCell(table, row, column)) {
                result = renderCombo(value, table, row, column);
            }
            else {
                result = asLabel(value);
            }

            applyBorder(hasFocus, result);
        }
        else {
            result = renderFallback(table, isSelected, hasFocus, row, column);
        }

        // Applied on every branch, including the fallback component.
        applyBackground(isSelected, hasFocus, table, row, column, result);

        return result;
    }

    private JComponent asLabel(Object value) {
        setText(value.toString());

        return this;
    }

    private boolean isReadOnlyCell(JTable table, int row, int column) {
        return onlyWhenEditable && (!table.isCellEditable(row, column));
    }

    private void applyBackground(boolean isSelected, boolean hasFocus, JTable table, int row, int column,
            JComponent comboOrFallback) {
        if (isSelected) {
            // A selected cell that is focused and editable gets the row background, not the
            // selection color. Any other selected cell gets the table's selection background.
            if (hasFocus && table.isCellEditable(row, column)) {
                comboOrFallback.setBackground(getRowBackground(row, table));
            }
            else {
                comboOrFallback.setBackground(table.getSelectionBackground());
            }
        }
        else {
            comboOrFallback.setBackground(getRowBackground(row, table));
        }
    }

    private JComponent renderFallback(JTable table, boolean isSelected, boolean hasFocus, int row, int column) {
        return (JComponent) fallbackRenderer.getTableCellRendererComponent(table, "", isSelected, hasFocus, row, column);
    }

    private JComponent renderCombo(Object value, JTable table, int row, int column) {
        // The shared combo is emptied and given only the current value, so it shows that value
        // without holding a real list of choices.
        combo.removeAllItems();
        combo.addItem(value);
        combo.setSelectedItem(value);
        combo.getAccessibleContext().setAccessibleDescription(describeValue(value));

        JComponent result = combo;

        if (table.isCellEditable(row, column)) {
            combo.setToolTipText("(Click or F2 to edit)");
        }
        else {
            combo.setToolTipText("(Not editable)");
        }

        return result;
    }

    private void applyBorder(boolean hasFocus, JComponent result) {
        if (hasFocus) {
            result.setBorder(focusBorder);
        }
        else {
            result.setBorder(plainBorder);
        }
    }

    private boolean isComboCell(Object value, JTable table, int row, int column) {
        boolean result = false;

        if (value != null) {
            if (editable) {
                result = true;
            }
            else {
                result = table.isCellEditable(row, column);
            }
        }

        return result;
    }

    public static final String describeValue(Object value) {
        return "Combo " + value;
    }
}
