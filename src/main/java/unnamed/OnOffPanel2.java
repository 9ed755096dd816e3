/*
 * Shows a label with an exclusive On and Off toggle pair and notifies registered ActionSource
 * listeners whenever either button is pressed. Both buttons share one ButtonGroup, so isOn only
 * needs to read the On button, and that button's LED icon follows its selected state. Listeners
 * are called from the Swing action event, so setOn changes the state without notifying them.
 */
package unnamed;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;

/**
 * Panel with an On/Off button pair and corresponding label. The button layout
 * looks like: <br>
 * 
 * On() Off()
 * 
 * When switch is on the on button is selected(i.e. displays green led) and the
 * off button is deselected.
 */
public class OnOffPanel2 extends JPanel implements OnOffSwitch
{
    private final JToggleButton onButton = new JToggleButton();
    private final JToggleButton offButton = new JToggleButton();
    private final JLabel textLabel = new JLabel();

    /**
     * Constructor.
     */
    public OnOffPanel2()
    {
        onButton.setText("On");
        offButton.setText("Off");

        onButton.setName("onButton");
        offButton.setName("offButton");
        textLabel.setName("textLabel");

        onButton.setMargin(new Insets(1, 3, 1, 3));
        offButton.setMargin(new Insets(1, 3, 1, 3));

        ButtonGroup group = new ButtonGroup();
        group.add(onButton);
        group.add(offButton);

        // The switch starts in the off position.
        offButton.setSelected(true);

        onButton.setIcon(
                new ImageIcon(
                    getClass().getClassLoader().getResource(
                        "led_panel_off.gif")));

        onButton.setSelectedIcon(
                new ImageIcon(
                    getClass().getClassLoader().getResource(
                        "led_panel_green.gif")));

        onButton.setHorizontalTextPosition(SwingConstants.LEADING);

        // Fires on every press of either button, including a press of the button already selected,
        // so listeners must read isOn rather than assume the state changed.
        ActionListener listener = e -> notifyStateOf(this);

        onButton.addActionListener(listener);
        offButton.addActionListener(listener);

        textLabel.setFont(new Font("Dialog", 0, 12));
        this.setLayout(new GridBagLayout());
        // The label takes all spare width; column 1 is left empty, so the 12 pixel left inset
        // alone separates the label from the buttons.
        this.add(textLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        this.add(onButton, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 12, 0, 0), 0, 0));
        this.add(offButton, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 1, 0, 0), 0, 0));
    }

    /**
     * Selecting one button deselects the other through the ButtonGroup; no listener is notified.
     */
    public void setOn(boolean on)
    {
        if (on)
        {
            onButton.setSelected(true);
        }
        else
        {
            offButton.setSelected(true);
        }
    }

    public boolean isOn()
    {
        return onButton.isSelected();
    }

    public void setText(String text)
    {
        textLabel.setText(text);
    }

    /**
     * Applied to the panel and to each child, so the tip appears wherever the pointer rests.
     */
    public void setToolTipText(String text)
    {
        super.setToolTipText(text);
        textLabel.setToolTipText(text);
        onButton.setToolTipText(text);
        offButton.setToolTipText(text);
    }

    /**
     * Each child is switched as well, because disabling a JPanel alone leaves its children
     * clickable.
     */
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        textLabel.setEnabled(enabled);
        onButton.setEnabled(enabled);
        offButton.setEnabled(enabled);
    }

    /**
     * Registered under ActionSource.class in the inherited listener list, which fireStateChanged
     * filters on.
     */
    public synchronized void addOnOffListener(ActionSource y)
    {
        listenerList.add(ActionSource.class,
                         y);
    }

    public void reset()
    {
        // ignore
    }

    /** Notify all listeners that have registered interest for notification on this event type. */
    private void fireStateChanged()
    {
        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event
        SourceEvent e = new SourceEvent(this);

        // Entries come in type and listener pairs: with two listeners the array is [type0, l0,
        // type1, l1], i takes 2 and then 0, so l1 is called before l0.
        for (int i = listeners.length - 2; i >= 0; i -= 2)
        {
            if (listeners[i] == ActionSource.class)
            {
                ((ActionSource) listeners[i + 1]).onSourceEvent(e);
            }
        }
    }

    private void notifyState() {
        fireStateChanged();
    }

    /**
     * Static hook for the action listener set up in the constructor.
     */
    public static void notifyStateOf(OnOffPanel2 panel) {
        panel.notifyState();
    }
}
