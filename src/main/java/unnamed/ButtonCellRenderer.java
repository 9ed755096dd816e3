package unnamed;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;

/**
 * A JTable cell renderer that displays a JButton when the current value is a
 * Boolean.TRUE object (otherwise it is blank). 
 */
public class ButtonCellRenderer extends HighlightRenderer
{
    private final JButton button;
    private final JPanel panel = new JPanel();

    /**
     * Creates this cell renderer.
     * 
     * @param btnText         the text to show on the button
     */
    public ButtonCellRenderer(String btnText)
    {
        super();

        if (btnText == null)
        {
            throw new NullPointerException();
        }

        button = new JButton(btnText);
        panel.add(button);
    }

    /**
     * This method is called by JTable to figure out which component to use to
     * display any particular cell. We use this method to configure the
     * button and panel. The button is only made visible when the value for
     * this cell is set to Boolean.TRUE.
     * 
     * @param table           the table whose cell we are rendering
     * @param value           the value of the cell that we are to render
     * @param isSelected      whether the cell is currently selected
     * @param hasFocus        whether the cell currently has input focus
     * @param row             the row of the cell we are to render
     * @param column          the column of the cell we are to render
     * 
     * @return the component to be used to render the cell
     */
    public Component getTableCellRendererComponent(JTable table,
                                                   Object value,
                                                   boolean isSelected,
                                                   boolean hasFocus,
                                                   int row, int column)
    {
        if (isSelected || hasFocus)
        {
            panel.setBackground(table.getSelectionBackground());
        }
        else
        {
            panel.setBackground(table.getBackground());
        }

        if ((value instanceof Boolean) && ((Boolean)value).booleanValue())
        {
            button.setVisible(true);
        }
        else
        {
            button.setVisible(false);
        }
        
        return panel;
    }
}
