/*
 * Timer callback that forwards each tick to LinkStatusMonitor.refreshFrom; the public constructor
 * ignores its tag argument.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class StatusTimerListener implements ActionListener {
    private final LinkStatusMonitor monitor;

    private StatusTimerListener(LinkStatusMonitor monitor) {
        this.monitor = monitor;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        LinkStatusMonitor.refreshFrom(monitor);
    }

    public StatusTimerListener(LinkStatusMonitor monitor, StatusTimerListenerTag tag) {
        this(monitor);
    }

}
