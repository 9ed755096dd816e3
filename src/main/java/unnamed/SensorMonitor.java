/*
 * Subscribes to one sensor value on a terminal. The sensor's name is mapped to a numeric type, and
 * a request for that type is sent through the terminal's socket thread. The reply's scale sets the
 * display format, and the session loader then takes over. Values arrive through applyValues, are
 * divided by the scale and are published only when they differ. A send failure, a bad reply or a
 * resource event releases the subscription and starts a timer that resubscribes after a second
 * while the monitor is running.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;

import javax.swing.Timer;

/**
 * Monitors a numerical sensor value.
 */
public class SensorMonitor extends AbstractSensor 
    implements DoubleMonitor, ConfigurableHolder, ObjectResourceListener {
	/**
	 * Delay before a failed or lost subscription is retried.
	 */
    private final int POLL_INTERVAL_MS = 1000;
    /**
     * Handle from the last sendMessage, finished on stop or retry.
     */
    private Message sensorHandle = null;
    private RadioSocketThread sensorService = null;
    private ColumnSink sensorRequest = new ColumnSink();
    private final PollListener pollListener = new PollListener();
    private double value = 0; // double sensor value
    private final DecimalFormat valueFormat = new DecimalFormat();
    private final DecimalFormat percentFormat = new DecimalFormat();
    /**
     * Zero until resolveSensorType maps the name; it is sent both in the subscribe request and in
     * addColumnsTo.
     */
    private int sensorType = 0;
    /**
     * Divisor for raw values: 1 at first, then replaced by the value in the subscribe reply.
     */
    private int scale = 1;
    private DelayedLoader sensorSession = null;
    private Timer pollTimer = null;
    /**
     * Set by onStart and cleared by onStop; a timer tick resubscribes only while it is true.
     */
    private boolean running = false;
    private Clock clock;

    /**
     * This is the main constructor that creates a monitor for different sensor
     * types.
     */
    public SensorMonitor(final String name, Clock clock, Provider provider) {
        super(name);
        if (clock == null) {
            throw new NullPointerException();
        }
        this.clock = clock;
        // Formats are first set up for the initial scale of 1 and are rebuilt once the reply
        // brings the real scale.
        configureFormats();
        this.sensorSession = new DelayedLoader(this, clock, provider);
        // A Swing timer repeats by default, but restartIfRunning stops it on its first tick.
        this.pollTimer = new Timer(POLL_INTERVAL_MS, new PollTick());
    }
        /**
         * Returns the data format of the current sensor value.
         */
        public DecimalFormat getFormat() {
            return valueFormat;
        }
    
        public double getValue() {
            return value;
        }
    
        public void onRateChanged(int newRate) {
            // Passes getRate() to the loader's retry count, not the newRate argument.
            this.sensorSession.setRetryCount(getRate());
        }
    
        public void onRefresh() {
        }
    
        public void onRunningChanged(final boolean flag) {
            this.sensorSession.setRunning(flag);
        }
    
        /*
         * Attempts to match the sensor name with a known instance type.
         */
        private boolean resolveSensorType() {
            // Interning the name lets the == comparisons below match the string literals, which
            // are interned. A null name matches none of them and takes the not-found branch.
            String t = getName2() != null ? getName2().intern() : null;
            boolean found = true;
            if (t == "Rsl") {
                sensorType = 1;
            } else if (t == "PaTemp") {
                sensorType = 2;
            } else if (t == "IfTemp") {
                sensorType = 3;
            } else if (t == "ForwardPower") {
                sensorType = 4;
            } else if (t == "-48VSupply") {
                sensorType = 5;
            } else if (t == "AtpcTxPower") {
                sensorType = 6;
            } else if (t == "RxTemp") {
                sensorType = 7;
            } else if (t == "If1Agc") {
                sensorType = 8;
            } else if (t == "If2Agc") {
                sensorType = 9;
            } else if (t == "CableAgc") {
                sensorType = 10;
            } else if (t == "RxGain") {
                sensorType = 11;
            } else if (t == "Snr") {
                sensorType = 12;
            } else if (t == "AtpcFadeMargin") {
                sensorType = 13;
            } else if (t == "NccTemperature") {
                // NccTemperature shares type 1 with Rsl, and Ncc-48VSupply shares type 4 with
                // ForwardPower.
                sensorType = 1;
            } else if (t == "Ncc-48VSupply") {
                sensorType = 4;
            } else {
                assert (false) : ": cannot handle sensor - " + t;
                found = false;
            }
            return found;
        }
    
        /**
         * running is set before the type check, so an unknown name leaves the monitor marked
         * running but never subscribed.
         */
        public void onStart() {
            this.running = true;
            if (resolveSensorType()) {
                subscribe();
            } else {
                assert (false) : "Failed to start sensor. The type '" 
                                 + getName2() + "' is not known.";
            }
        }
    
        /**
         * Any earlier registration of this monitor is removed before it is added again. A missing
         * service or a failed send both fall back to scheduleRetry.
         */
        private void subscribe() {
            this.sensorService = TerminalRegistry.instance()
                            .get(clock.getAddress());
            if (this.sensorService != null) {
                this.sensorService.removeListener(this);
                this.sensorService.addListener(this);
    
                // The request carries the loader identity, code 277 and the sensor type; the reply
                // to it supplies the scale that onResponse reads.
                this.sensorRequest = new ColumnSink(new IntegerValue(
                        sensorSession.getIdentity(), 277,
                        sensorType));
                try {
                    this.sensorHandle = this.sensorService.sendMessage(
                                                           pollListener, null, 
                                                           sensorRequest, 2, 1,
                                                           0);
                } catch (Exception e) {
                    scheduleRetry();
                }
            } else {
                scheduleRetry();
            }
        }
    
        /**
         * Called once the scale is known: it stops listening to the service and hands polling to
         * the session loader by starting it.
         */
        private void unsubscribe() {
            if (this.sensorService != null) {
                this.sensorService.removeListener(this);
            }
            this.sensorSession.start();
        }
    
        public void onStop() {
            this.running = false;
            this.pollTimer.stop();
            // The timer is stopped first so that no tick resubscribes while the subscription is
            // being released.
            releaseSubscription();
            this.sensorSession.stop();
        }
    
        /**
         * Exceptions from finishSession or removeListener are swallowed, so stop and retry carry
         * on regardless.
         */
        private void releaseSubscription() {
            try {
                if (this.sensorHandle != null && this.sensorService != null) {
                    this.sensorService.finishSession(this.sensorHandle);
                    this.sensorService.removeListener(this);
                }
            } catch (Exception e) {
            }
        }
    
        /**
         * The number of fraction digits is one less than the number of digits in the scale: scale
         * 1 gives "#0", 10 gives "#0.0", and 1000 gives "#0.000".
         */
        private void configureFormats() {
            assert (scale > 0);
            String scaleStr = scale + "";
            String pattern;
            if (scaleStr.length() > 1) {
                pattern = "#0.0";
                for (int i = 2; i < scaleStr.length(); i++) {
                    pattern = pattern + "0";
                }
            } else {
                pattern = "#0";
            }
    
            this.valueFormat.applyPattern(pattern);
            // Shows a fraction as a percentage with two decimals, so 0.1234 prints as 12.34.
            this.percentFormat.applyPattern("#0.00");
            this.percentFormat.setMultiplier(100);
        }
    
        /**
         * Releases first, so every retry starts with no open session, then starts the one-second
         * timer.
         */
        private synchronized void scheduleRetry() {
            releaseSubscription();
            this.pollTimer.start();
        }
    
        /**
         * Stops the repeating timer before resubscribing; a failed subscribe starts it again
         * through scheduleRetry.
         */
        private synchronized void restartIfRunning() {
            this.pollTimer.stop();
            if (this.running) {
                subscribe();
            }
        }
    
        //
        // Interface Handlers
        //
    
        class PollTick implements ActionListener {
            public void actionPerformed(ActionEvent e) {
                restartIfRunning();
            }
        }
    
        /**
         * A reply with status 0 carries the scale; any other status or a null source leads to a
         * retry.
         */
        class PollListener implements MessageListener {
            public void onMessageEvent(MessageEvent response) {
                Message m;
                synchronized (this) {
                    m = (Message) response.getSource();
                }
                if (m != null && m.equals(response.getSource())) {
                    if (response.getStatus() == 0) {
                        SensorMonitor.this.onResponse(m.takePayload());
                        return;
                    }
                }
                scheduleRetry();
            }
        }
    
        public synchronized void handleEvent(ObjectResourceEvent event) {
            scheduleRetry();
        }
    
        /**
         * Adds a column with code 278 and the sensor type to a setup request built elsewhere; its
         * values come back through applyValues.
         */
        public void addColumnsTo(ColumnSink setup) {
            setup.add(new IntegerValue(sensorSession.getIdentity(),
                    278, sensorType));
        }
    
        /**
         * The condition holds only when scale is 0, and then the value is set to infinity. For
         * example, raw 125 with scale 10 gives 12.5. A value equal to the current one is not
         * published.
         */
        public void applyValues(Object[] values) {
            IntegerValue scaledResult = (IntegerValue) values[0];
            double newValue = (scale <= 0 && scale >= 0) ? 
                                          Double.POSITIVE_INFINITY 
                                          : ((double) scaledResult.getValue() / scale);
    
            resumeNow();
            if (value < newValue || value > newValue) {
                this.value = newValue;
                publish();
            }
        }
    
        /**
         * Takes the scale from the first value of the reply, rebuilds the formats for it, then
         * stops listening and starts the session loader.
         */
        public void onResponse(ColumnSink response) {
            this.scale = ((IntegerValue) response.getValues()[0]).getValue();
            configureFormats();
            unsubscribe();
        }

}
