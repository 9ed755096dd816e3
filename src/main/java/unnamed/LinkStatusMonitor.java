/*
 * Polls once a second whether the terminal at the clock's address is open, and notifies listeners
 * only when that state flips. A Swing Timer calls StatusTimerListener, which calls refreshFrom,
 * which calls refreshConnected; isReady returns the cached state.
 */
package unnamed;

import javax.swing.Timer;

public class LinkStatusMonitor extends BaseFrame implements Readiness {
    private final Clock source;
    private final Timer pollTimer = new Timer(1000, new StatusTimerListener(this, null));
    /**
     * Starts true, so the first poll fires an update only if the terminal is found closed.
     */
    private boolean connected = true;

    public LinkStatusMonitor(String sourceTitle, Clock clock) {
        super(sourceTitle);
        Assertions2.requireNonNull(clock);
        source = clock;
        pollTimer.start();
    }

    private void refreshConnected() {
        boolean current = queryConnected();
        if (connected != current) {
            connected = current;
            fireUpdate();
        }
    }

    public boolean isReady() {
        return connected;
    }

    private boolean queryConnected() {
        try {
            return TerminalRegistry.instance().isOpen(currentKey());
        } catch (Exception exception) {
            // a failed lookup counts as not connected
        }
        return false;
    }

    private AddressValue currentKey() {
        return source.getAddress();
    }

    public static void refreshFrom(LinkStatusMonitor monitor) {
        monitor.refreshConnected();
    }

}
