package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Stops all monitors of a MonitorPanel. */
public class StopAllListener implements ActionListener {

    private final MonitorPanel panel;

    public StopAllListener(MonitorPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        MonitorPanel.stopAllFor(panel);
    }
}
