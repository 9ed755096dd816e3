/*
 * Renders a table cell as one shared text field whose tooltip shows the bounds of a RangedDecimal
 * and whether the cell can be edited. The bounds text is built once; each render call resets text,
 * tooltip, background, border and accessible description on that same field.
 */
package unnamed;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;

public class RangeCellRenderer extends HighlightRenderer
{
    private final LimitedTextField textField;
    private final String rangeText;

    public RangeCellRenderer(RangedDecimal label)
    {
        this.textField = new LimitedTextField();
        // Example: minimum 0 and maximum 10 give Minimum: 0  Maximum: 10; a missing bound is left
        // out, and with neither the text is empty.
        String temp = "";
        if (label.getMinimum() != null)
            temp += "Minimum: " + label.getMinimum() + "  ";
        if (label.getMaximum() != null)
            temp += "Maximum: " + label.getMaximum();
        rangeText = temp;
    }

    public Component getTableCellRendererComponent(final JTable table, final Object o, final boolean isSelected,
            final boolean hasFocus, int row, int column)
    {
        textField.setText(o == null ? null : o.toString());

        if (table.isCellEditable(row, column))
            textField.setToolTipText(this.rangeText + " (Click or F2 to edit)");
        else
            textField.setToolTipText(this.rangeText + " (Not editable)");

        if (isSelected)
            textField.setBackground(table.getSelectionBackground());
        else
            textField.setBackground(getRowBackground(row, table));

        if (hasFocus)
        {
            textField.setBorder(BorderFactory.createLineBorder(ColorPalette.getColor("PrimaryTwo"), 1));
            // A focused editable cell takes the row background even when selected, replacing the
            // selection colour set above.
            if (table.isCellEditable(row, column))
                textField.setBackground(getRowBackground(row, table));
        }
        else
        {
            textField.setBorder(null);
        }

        textField.getAccessibleContext().setAccessibleDescription(formatInteger(o));

        return textField;
    }

    public static final String formatInteger(final Object o)
    {
        return "Integer " + (o == null ? null : o.toString());
    }
}
