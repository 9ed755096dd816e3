package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Starts a TableEntryPoller's next poll when its timer fires.
 */
public class PollTimerListener implements ActionListener {

    private final TableEntryPoller poller;

    public PollTimerListener(TableEntryPoller poller) {
        this.poller = poller;
    }

    public void actionPerformed(ActionEvent event) {
        TableEntryPoller.accessStopPolling(poller);
    }
}
