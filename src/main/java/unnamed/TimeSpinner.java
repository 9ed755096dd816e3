/*
 * Spinner that reads hours and minutes from the two digits on either side of the first colon in
 * its value's text, forwards tooltips to its editor component, and lets callers commit typed text
 * while ignoring unparsable input.
 */
package unnamed;

import java.awt.Component;
import java.text.ParseException;

import javax.swing.JComponent;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;

/**
 * Spinner whose value text holds a time with two digits on each side of a colon.
 */
public class TimeSpinner extends JSpinner implements TimeField
{
    private ListenerList listeners = new ListenerList();

    /**
     * Becomes true on the first setValue and is never reset.
     */
    private boolean editing = false;

    public TimeSpinner()
    {
        this(new SpinnerNumberModel());
    }

    public TimeSpinner(SpinnerModel model)
    {
        super(model);
        addChangeListener(new SpinnerChangeHandler(this));
    }

    public void setToolTipText(String text)
    {
        Component component = getEditor().getComponent(0);

        if (component instanceof JComponent)
        {
            ((JComponent)component).setToolTipText(text);
        }
        super.setToolTipText(text);
    }


    public void setValue(Object value)
    {
        if (!editing)
        {
            editing = true;
        }

        super.setValue(value);
    }

    public int getHours()
    {
        String text = super.getValue().toString();
        int pos = text.indexOf(":");
        // For "08:30" the colon is at 2, so characters 0 and 1 give 8; text without a colon throws
        // StringIndexOutOfBoundsException.
        return Integer.parseInt(text.substring(pos - 2, pos));
    }

    public int getMinutes()
    {
        String text = super.getValue().toString();
        int pos = text.indexOf(":");
        // For "08:30" characters 3 and 4 give 30.
        return Integer.parseInt(text.substring(pos + 1, pos + 3));
    }

    public synchronized void addListener(ActionSource listener)
    {
        listeners.add(listener);
    }

    public void commitText()
    {
        try
        {
            // On a ParseException the spinner keeps its previous value.
            super.commitEdit();
        }
        catch (ParseException ignored)
        {
        }
    }

    public JTextField getTextField()
    {
        // Assumes the editor's first child is a JTextField; otherwise the cast throws
        // ClassCastException.
        return (JTextField)getEditor().getComponent(0);
    }

    public void fireChange()
    {
        listeners.fire(new SourceEvent(this));
    }

    public static boolean isEditing(TimeSpinner spinner)
    {
        return spinner.editing;
    }
}
