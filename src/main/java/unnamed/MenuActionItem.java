package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.KeyStroke;

/**
 * A menu and tool bar action that hands its name to the action listeners.
 */
public class MenuActionItem extends AbstractAction {
    private final ActionEventType listeners;
    private final String name;

    public MenuActionItem(ActionEventType listeners, String name) {
        Assertions2.requireNonNull(listeners, name);
        this.listeners = listeners;
        this.name = name;
    }

    public void actionPerformed(ActionEvent e) {
        listeners.fireEvent(new ActionEventData(e.getSource(), ActionEvent.ACTION_PERFORMED, new Identifier(name)));
    }

    public void setLongName(String longName) {
        putValue(NAME, longName);
    }

    public void setShortName(String shortName) {
        putValue("ShortName", shortName);
    }

    public void setDescription(String description) {
        putValue(SHORT_DESCRIPTION, description);
    }

    public void setMnemonic(int keyCode) {
        putValue(MNEMONIC_KEY, Integer.valueOf(keyCode));
    }

    public void setAccelerator(int keyCode, int modifiers) {
        putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke(keyCode, modifiers, false));
    }

    public void setIcon(Icon icon) {
        putValue(SMALL_ICON, icon);
    }

    public void setSelected(boolean selected) {
        putValue(SELECTED_KEY, Boolean.valueOf(selected));
    }

    public void setChangesPending(boolean pending) {
        putValue("ChangesPending", Boolean.valueOf(pending));
    }
}
