package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Starts a jV's next poll when its timer fires.
 */
public class PollTimerListener implements ActionListener {

    private final jV poller;

    public PollTimerListener(jV poller) {
        this.poller = poller;
    }

    public void actionPerformed(ActionEvent event) {
        jV.accessStopPolling(poller);
    }
}
