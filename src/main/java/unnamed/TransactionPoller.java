/*
 * Runs a subscription cycle for one Activatable2 listener. The listener fills each request, the
 * terminal's socket thread sends it, and the anonymous response listener routes each reply. Values
 * go to onValues, an empty reply commits the listener and restarts the retry timer, and an error
 * record is logged. Two one-shot timers drive the cycle: pollTimer restarts from the service
 * lookup while active, and retryTimer resends the request while active and polling. Most shared
 * fields are read and written under the poller's lock, while sends and service calls happen
 * outside it.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * Subscribes to a sensor service with the parameters of its listener and
 * passes received values to the listener, retrying when the subscription
 * fails.
 */
public class TransactionPoller extends SessionHolder implements ObjectResourceListener {

    /**
     * Delay before a failed subscription is retried.
     */
    private final int POLL_INTERVAL_MS = 1000;

    /**
     * Handle of the current send; releaseSubscription finishes a session only when this is set.
     */
    private Message pendingHandle = null;
    private ColumnSink pendingRequest = null;
    private RadioSocketThread pendingService = null;

    /**
     * With status 0, an empty payload commits and, unless paused, starts the retry timer; an error
     * payload is logged; any other payload passes its values on. Any other status, or a null
     * source, calls scheduleRetry.
     */
    private MessageListener responseListener = new MessageListener() {

        private int errorCount = 0;

        public void onMessageEvent(MessageEvent response) {
            Message r;
            // Locks the anonymous listener, not the poller.
            synchronized (this) {
                r = (Message) response.getSource();
            }

            if (r != null && r.equals(response.getSource())) {
                if (response.getStatus() == 0) {

                    ColumnSink request = r.takePayload();

                    if (request.isEmpty()) {
                        listener.commit();
                        if (!isPaused()) {
                            synchronized (this) {
                                // After delayMs the retry timer calls resumeSubscription, which
                                // sends a fresh request without looking up the service again.
                                retryTimer.start();
                            }
                        }
                    } else if (request.hasError()) {
                        reportError(request);
                    } else {
                        // Pass all values.
                        Object[] values = request.getValues();
                        listener.onValues(values);
                    }
                } else {
                    scheduleRetry();
                }
            } else {
                scheduleRetry();
            }
        }

        // Only records with non-zero flags are logged, each tagged with a running count that grows
        // by one per logged error.
        private void reportError(ColumnSink request) {
            DataRecord report = (DataRecord) request.getValues()[0];
            if (report.getFlags() != 0) {
                NullLog.log(StringUtil.padLeft(+errorCount++ + "", 9, '.')
                        + " Transaction error: [" + report.getOwner() + "] "
                        + report.getFlags());
            }
        }
    };

    private Activatable2 listener = null;
    /**
     * Delay of the retry timer; 0 until setDelay is called.
     */
    private int delayMs = 0;
    private boolean active = false;
    /**
     * Set by startPolling after subscribe returns and cleared by releaseSubscription; retry ticks
     * resend only while it is true.
     */
    private boolean polling = false;
    private Timer pollTimer = null;
    private Timer retryTimer = null;
    private boolean paused = false;

    public TransactionPoller(Activatable2 listener, Clock clock, Provider provider) {
        super(clock, provider);

        if (listener == null) {
            throw new NullPointerException();
        }

        this.listener = listener;
        // Both timers are one-shot, so a timer fires again only when a handler starts it.
        this.pollTimer = new Timer(POLL_INTERVAL_MS, new PollTickListener());
        this.pollTimer.setRepeats(false);
        // Built with delayMs as it stands here, which is 0; setDelay changes the initial delay
        // later.
        this.retryTimer = new Timer(delayMs, new RetryTickListener());
        this.retryTimer.setRepeats(false);
    }

    // 
    // Alter
    //

    public synchronized void setDelay(int delay) {
        assert (delay >= 0);
        this.delayMs = delay;
        // A non-repeating timer waits only its initial delay, so this is the value that takes
        // effect.
        this.retryTimer.setInitialDelay(delay);
    }

    /**
     * While paused, the retry timer is not restarted after a response
     * carrying routes.
     */
    public synchronized void setPaused(boolean paused) {
        this.paused = paused;
    }

    public synchronized boolean isPaused() {
        return paused;
    }

    // 
    // Lifecycle
    //

    public void start7() {
        // active is set before the first attempt, so pollOnce keeps retrying while the service is
        // missing.
        synchronized (this) {
            this.active = true;
        }
        startPolling();
    }

    public void stop() {
        synchronized (this) {
            this.active = false;
            // With active false, a poll tick that is already queued does nothing in pollOnce.
            this.pollTimer.stop();
        }
        releaseSubscription();
    }

    private void startPolling() {
        // The service is looked up by provider on every attempt, so a later attempt can pick up a
        // different service.
        RadioSocketThread service = TerminalRegistry.instance().get(getProvider());

        synchronized (this) {
            this.pendingService = service;
        }
        if (service != null) {
            // Any earlier registration of this poller is removed before it is added again.
            service.removeListener(this);
            service.addListener(this);
            subscribe();
            synchronized (this) {
                this.polling = true;
            }
        } else {
            scheduleRetry();
        }
    }

    /**
     * The listener fills a new request on each call, so every resend carries its current
     * parameters. Any exception from the send, including one from a null service, leads to
     * scheduleRetry.
     */
    private void subscribe() {
        ColumnSink request;
        synchronized (this) {
            this.pendingRequest = new ColumnSink();
            this.listener.populate(pendingRequest);
            request = this.pendingRequest;
        }
        try {
            MessageListener responseListener;
            RadioSocketThread sensorService;
            synchronized (this) {
                responseListener = this.responseListener;
                sensorService = this.pendingService;
            }
            Message handle = sensorService.sendMessage(responseListener, null, request, 
                                                 4, Integer.MAX_VALUE, 0);
            synchronized (this) {
                this.pendingHandle = handle;
            }
        } catch (Exception e) {
            scheduleRetry();
        }
    }

    /**
     * Stops the retry timer and clears polling under the lock, then finishes the session and
     * unregisters outside it; failures in that step are ignored.
     */
    private void releaseSubscription() {

        boolean validHandle; 
        synchronized (this) {
            retryTimer.stop();
            this.polling = false;
            validHandle = (this.pendingHandle != null); 
        }
        if (validHandle) {
            try {
                RadioSocketThread service; 
                Message handle;
                synchronized (this) {
                    service = this.pendingService;
                    handle = this.pendingHandle;
                }
                if (service != null) {
                    service.finishSession(handle);
                    service.removeListener(this);
                }
            } catch (Exception e) {
                return;
            }
        }

    }

    /**
     * Releases the subscription and starts the retry timer.
     */
    private void scheduleRetry() {
        // Release comes first, so the poll timer restarts the cycle from a closed session.
        releaseSubscription();
        synchronized (this) {
            this.pollTimer.start();
        }
    }

    /**
     * Handles a tick of the poll timer: it restarts from the service lookup only if the poller is
     * still active.
     */
    private void pollOnce() {
        boolean wasActive;
        synchronized (this) {
            wasActive = this.active;
            this.pollTimer.stop();
        }
        if (wasActive) {
            startPolling();
        }
    }

    /**
     * Handles a tick of the retry timer: it resends on the current service only when active and
     * polling, so a stop or release in between suppresses the resend.
     */
    private void resumeSubscription() {

        boolean enabled;
        synchronized (this) {
            this.retryTimer.stop();
            enabled = (this.active && this.polling);
        }
        if (enabled) {
            subscribe();
        }
    }

    /**
     * Releases the subscription and schedules a retry.
     */
    public void handleEvent(ObjectResourceEvent event) {
        scheduleRetry();
    }

    class PollTickListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            pollOnce();
        }
    }

    class RetryTickListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            resumeSubscription();
        }
    }

}
