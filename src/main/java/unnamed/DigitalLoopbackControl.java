/*
 * Holds three diagnostic control settings (digital loopback, FEC disable and modulation disable)
 * plus two flags that gate access to the last two, and tracks readiness from one StatusSource.
 * Every successful setter reports the new value through onMessage and marks the node changed. The
 * status source is checked, stored, added as a child and as a dependency, and the node is made
 * non-editable. primaryReady is sampled from the source's visibility when start runs, and
 * secondaryReady on each event; refreshing also requires primaryReady.
 */
package unnamed;

public class DigitalLoopbackControl extends ModelNode implements SettingsHolder, LoopbackControlListener {
    private DiagnosticControlState digitalLoopback = DiagnosticControlState.OFF;
    private DiagnosticControlState fecDisable = DiagnosticControlState.OFF;
    private DiagnosticControlState modulationDisable = DiagnosticControlState.OFF;
    /**
     * Both gates start false, so the FEC and modulation getters and setters throw
     * IllegalStateException until setFecAllowed(true) or setModulationAllowed(true) is called.
     */
    private boolean fecAllowed = false;
    private boolean modulationAllowed = false;
    private StatusSource statusSource;
    /**
     * Set only in start and read by isRefreshable; false until start runs.
     */
    private boolean primaryReady;
    /**
     * Set only in onEvent, so it stays false until the first event arrives.
     */
    private boolean secondaryReady;

    public DigitalLoopbackControl(String name, StatusSource statusSource) {
        super(name);
        Assertions2.requireNonNull(statusSource);
        this.statusSource = statusSource;
        init();
        addChild(this.statusSource);
        addDependency(this.statusSource);
        setEditable(false);
    }

    public DiagnosticControlState getDigitalLoopback() {
        return digitalLoopback;
    }

    public void setDigitalLoopback(DiagnosticControlState loopback) {
        if (loopback == null) {
            throw new NullPointerException();
        }
        digitalLoopback = loopback;
        onMessage(new StringBuffer().append("digital loopback = ").append(digitalLoopback).toString());
        setChanged(true);
    }

    public DiagnosticControlState getFecDisable() {
        if (!isFecAllowed()) {
            throw new IllegalStateException();
        }
        return fecDisable;
    }

    public void setFecDisable(DiagnosticControlState disable) {
        if (!isFecAllowed()) {
            throw new IllegalStateException();
        }
        if (disable == null) {
            throw new NullPointerException();
        }
        fecDisable = disable;
        onMessage(new StringBuffer().append("fec disable = ").append(fecDisable).toString());
        setChanged(true);
    }

    public boolean isFecAllowed() {
        return fecAllowed;
    }

    public void setFecAllowed(boolean allowed) {
        // Turning the gate off does not reset fecDisable, so a value set earlier is returned again
        // once the gate is turned back on.
        fecAllowed = allowed;
        setChanged(true);
    }

    public DiagnosticControlState getModulationDisable() {
        if (!isModulationAllowed()) {
            throw new IllegalStateException();
        }
        return modulationDisable;
    }

    public void setModulationDisable(DiagnosticControlState disable) {
        if (!isModulationAllowed()) {
            throw new IllegalStateException();
        }
        if (disable == null) {
            throw new NullPointerException();
        }
        modulationDisable = disable;
        onMessage(new StringBuffer().append("modulation disable = ").append(modulationDisable).toString());
        setChanged(true);
    }

    public boolean isModulationAllowed() {
        return modulationAllowed;
    }

    public void start() {
        // Sampled before super.start, so primaryReady already holds the source's visibility when
        // the base start logic runs.
        primaryReady = statusSource.isVisible();
        super.start();
    }

    public boolean isFullyReady() {
        return (primaryReady) && (secondaryReady);
    }

    public boolean isPartlyNotReady() {
        // The exact negation of isFullyReady; for example, primary true and secondary false gives
        // false there and true here.
        return (!primaryReady) || (!secondaryReady);
    }

    public void setModulationAllowed(boolean allowed) {
        modulationAllowed = allowed;
        setChanged(true);
    }

    public void onEvent(EventAttributes changeEvent) {
        super.onEvent(changeEvent);
        // The base class handles the event first; visibility is then re-read and listeners are
        // notified on every event, even when the value is unchanged.
        secondaryReady = statusSource.isVisible();
        fireUpdate();
    }

    public boolean isRefreshable() {
        return (super.isRefreshable()) && (primaryReady);
    }
}
