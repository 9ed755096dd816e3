/*
 * Renders Integer table cells in one of two ways, chosen per cell. Editable cells show a
 * TimeSpinner inside a new panel, and other cells show the number as text in a read-only field.
 * The background and border that DefaultTableCellRenderer picks for selection and focus are copied
 * onto whichever component is returned. All cells this renderer draws share the one spinner and
 * the one text field.
 */
package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableCellRenderer;

public class IntegerCellRenderer
    extends DefaultTableCellRenderer
{

    public IntegerCellRenderer()
    {
        spinner = new TimeSpinner();
        lengthTextField = new CellTextField();
        // Alignment 2 is SwingConstants.LEFT.
        lengthTextField.setBorder(null);
        lengthTextField.setHorizontalAlignment(2);
        lengthTextField.setEditable(false);
        spinner.setBorder(null);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        if(!assertionsDisabled && !(value instanceof Integer))
        {
            throw new AssertionError();
        } else
        {
            // Called for its side effects: it sets this renderer's background and border for the
            // current selection and focus state, which are read back below.
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            lengthTextField.setBackground(getBackground());
            JTextField textField = spinner.getTextField();
            textField.setBackground(getBackground());
            textField.setHorizontalAlignment(2);
            lengthTextField.setBorder(getBorder());
            spinner.setBorder(getBorder());
            if(table.getModel().isCellEditable(row, column))
            {
                spinner.setValue((Integer)value);
                // A width of 0 with a height of 24 fixes the spinner's height; the grid bag fill
                // below sets its width.
                spinner.setMinimumSize(new Dimension(0, 24));
                spinner.setPreferredSize(new Dimension(0, 24));
                spinner.setMaximumSize(new Dimension(0, 24));
                JPanel panel = new JPanel();
                panel.setBackground(getBackground());
                panel.setBorder(null);
                panel.setLayout(new GridBagLayout());
                // Anchor 10 is CENTER and fill 2 is HORIZONTAL, so the spinner spans the cell
                // width with no insets.
                panel.add(spinner, new GridBagConstraints(0, 0, 1, 1, 1.0D, 1.0D, 10, 2, new Insets(0, 0, 0, 0), 0, 0));
                return panel;
            } else
            {
                lengthTextField.setText(value.toString());
                return lengthTextField;
            }
        }
    }

    private TimeSpinner spinner;
    private CellTextField lengthTextField;
    static final boolean assertionsDisabled = !IntegerCellRenderer.class.desiredAssertionStatus();

}
