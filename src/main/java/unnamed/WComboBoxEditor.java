/*
 * Supplies a LimitedTextField as the editor of a WComboBox, forwards action listeners to it, and
 * reads and writes its text. The ActionSource passed to the constructor becomes the field's
 * selection listener. WComboBox passes a ComboBoxListener there, so field selections call
 * fireSelectionChanged.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.ComboBoxEditor;

public class WComboBoxEditor implements ComboBoxEditor
{
    public WComboBoxEditor(final WComboBox comboBox, final ActionSource actionListener)
    {
        this.comboBox = comboBox;
        textField = new LimitedTextField();
        textField.addSelectionListener(actionListener);
    }

    public void selectAll()
    {
        textField.selectAll();
        textField.requestFocus();
    }

    public Component getEditorComponent()
    {
        return textField;
    }

    public void addActionListener(final ActionListener listener)
    {
        textField.addActionListener(listener);
    }

    public void removeActionListener(final ActionListener listener)
    {
        textField.removeActionListener(listener);
    }

    public Object getItem()
    {
        return textField.getText();
    }

    public void setItem(final Object object)
    {
        final String temp = object == null ? null : object.toString();
        // While the popup list is open, the text is set through setPopupText instead of setText; a
        // null item passes null to the field.
        if (comboBox.isPopupVisible())
            textField.setPopupText(temp);
        else
            textField.setText(temp);
    }

    private final LimitedTextField textField;
    private final WComboBox comboBox;
}
