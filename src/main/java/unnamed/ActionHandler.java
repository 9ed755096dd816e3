package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionHandler implements ActionListener {
    private final PortSettingsPanel panel;

    ActionHandler(PortSettingsPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent event) {
        PortSettingsPanel.dispatchAction(panel, event);
    }
}
