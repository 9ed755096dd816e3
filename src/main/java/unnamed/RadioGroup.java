/*
 * Keeps a set of radio buttons mutually exclusive and maps each button to a value in both
 * directions. A model value can then select its button, and the selected button can be read back
 * as a value. bind fills the ButtonGroup and both maps; select and getSelectedValue only read
 * them.
 */
package unnamed;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

public class RadioGroup {

    /**
     * Uses the assertion status of PortSettingsPanel2, resolving that class and caching it on
     * first use; getSelectedValue checks this flag.
     */
    public static final boolean assertionsDisabled = !(PortSettingsPanel2.panelClass == null
            ? (PortSettingsPanel2.panelClass = PortSettingsPanel2.classForName("unnamed.PortSettingsPanel2"))
            : PortSettingsPanel2.panelClass).desiredAssertionStatus();

    private final ButtonGroup buttonGroup;
    private final Map buttonToValue;
    private final Map valueToButton;

    private final PortSettingsPanel2 owner;

    private RadioGroup(PortSettingsPanel2 owner) {
        this.owner = owner;
        this.buttonGroup = new ButtonGroup();
        this.buttonToValue = new HashMap();
        this.valueToButton = new HashMap();
    }

    public void bind(JRadioButton button, Object value) {
        Assertions2.requireNonNull(button, value);
        buttonGroup.add(button);
        buttonToValue.put(button, value);
        valueToButton.put(value, button);
    }

    public void select(Object value) {
        Assertions2.requireNonNull(value);
        // A value that was never bound gives null here, and the setSelected call then fails.
        JRadioButton button = (JRadioButton) valueToButton.get(value);
        button.setSelected(true);
    }

    public Object getSelectedValue() {
        {
            for (Enumeration buttons = buttonGroup.getElements(); buttons.hasMoreElements();) {
                JRadioButton button = (JRadioButton) buttons.nextElement();
                if (button.isSelected())
                    return buttonToValue.get(button);
            }
            // If no button is selected, this throws AssertionError when assertions are enabled;
            // otherwise the method returns null.
            if (!assertionsDisabled)
                throw new AssertionError("Nothing is selected!");
        }
        return null;
    }

    public RadioGroup(PortSettingsPanel2 owner, ArgHolder marker) {
        this(owner);
    }

}
