/*
 * Renders any value as its toString text in one shared JTextField, with a tooltip that says
 * whether the cell can be edited. Because the field is reused for every cell, each call resets its
 * text, tooltip, background, border and accessible description. A null value gives empty text and
 * no tooltip.
 */
package unnamed;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Renders a String, Status or similar in a nice textbox look and feel. 
 */
public class StringCellRenderer extends HighlightRenderer {
    
	/** The contained text field renderer. Invariant: !=null*/
    private final JTextField textField = new JTextField();
    
    public StringCellRenderer() {
        super();
    }
    
    /*##################################
     *#           Inheritance          #
     *##################################*/
        
    /** @inheritDoc */
    public Component getTableCellRendererComponent(JTable table, 
                                                   Object value,
                                                   boolean selected, 
                                                   boolean focused, 
                                                   int row, int column) {
        String text = null;
        String desc = null;
        // The edit hint is only set for non-null values, so empty cells show no tooltip.
        if (value != null) {
            text = value.toString();
            if (table.isCellEditable(row, column)) {
                desc = "(Click or F2 to edit)";
            } else {
                desc = "(Not editable)";
            }
        }
        textField.setText(text);
        textField.setToolTipText(desc);
        // Unselected cells take the row background from HighlightRenderer. On a focused editable
        // cell the row background replaces even the selection colour.
        if (selected) {
            textField.setBackground(table.getSelectionBackground());
        } else {
            textField.setBackground(getRowBackground(row, table));
        }
        if (focused) {
            textField.setBorder(BorderFactory.createLineBorder(ColorPalette.getColor("PrimaryTwo"), 1));
            if (table.isCellEditable(row, column)) {
                textField.setBackground(getRowBackground(row, table));
            }
        } else {
            textField.setBorder(null);
        }
        textField.getAccessibleContext().setAccessibleDescription(
                valueDescription(value));
        return textField;
    }
    
    /**
     * Relies on string concatenation, so 42 gives "String 42" and null gives "String null".
     */
    public static final String valueDescription(Object type) {
        return "String " + (type == null ? null : type.toString());
    }


}
