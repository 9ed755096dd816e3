package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the button actions of the static routing page on to the page.
 */
class ActionRelay implements ActionListener {
    private final StaticRoutingPanel panel;

    ActionRelay(StaticRoutingPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent event) {
        panel.handleAction(event);
    }
}
