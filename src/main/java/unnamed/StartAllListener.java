package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Starts all monitors of a MonitorPanel. */
public class StartAllListener implements ActionListener {

    private final MonitorPanel panel;

    public StartAllListener(MonitorPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        MonitorPanel.startAllFor(panel);
    }
}
