package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Clears all monitors of a MonitorPanel. */
public class ClearAllListener implements ActionListener {

    private final MonitorPanel panel;

    public ClearAllListener(MonitorPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        MonitorPanel.clearAllFor(panel);
    }
}
