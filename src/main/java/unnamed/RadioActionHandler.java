package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Passes the lock source radio buttons' actions to their ClockSourcePanel. */
public class RadioActionHandler implements ActionListener {

    private final ClockSourcePanel panel;

    public RadioActionHandler(ClockSourcePanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent event) {
        ClockSourcePanel.dispatchAction(panel, event);
    }
}
