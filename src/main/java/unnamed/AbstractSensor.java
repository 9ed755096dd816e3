package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Source whose terminal state comes from the active and suspended flags, or is forced by
 * setTerminal. The started flag keeps onStart and onStop in pairs.
 */
public abstract class AbstractSensor extends EventSourceNode
    implements TerminalNode, NamedSource, Refreshable2 {
  // Attributes
  // Is this source active?
  private boolean active = false;

  // Is this source suspended?
  private boolean suspended = true;

  // Is this source started?
  private boolean started = false;

  // The rate to use
  private int rate = 0;

  // The available values
  private final List names = new ArrayList();

  // Is this sensor running?
  private boolean running = false;

  // Should this source be treated as terminal?
  private boolean terminal = false;

  // Constructors
  // Constructs this source with a default name
  public AbstractSensor() {
    // Sensors built without a description take this fixed name.
    this("UnknownSensor");
  }

  // Constructs this source
  public AbstractSensor(String description) {
    // Inherited
    super(description);
  }

  // Indicates whether this is a terminal source
  public final synchronized boolean isTerminal() {
    // Starts false, since active is false and suspended is true, until resume succeeds or
    // setTerminal(true) is called.
    return (active && !suspended)
        || terminal;
  }

  // Specifies whether this sensor is running
  public final synchronized void setRunning(boolean value) {
    // Set
    if (value != running) {
      // Only a real change notifies and publishes, so repeating the same value does nothing. Both
      // callbacks below run while this object's lock is held.
      running = value;
      onRunningChanged(running);
      publish();
    }
  }

  // Checks whether this sensor is running
  public final synchronized boolean isRunning() {
    return running;
  }

  // Specifies whether this is a terminal sensor
  public final synchronized void setTerminal(boolean value) {
    // Sets the flag only; nothing is published and no callback fires until the next isTerminal
    // check.
    terminal = value;
  }

  // Starts the sensor once it is registered
  public void start() {
    // Starting is the same as a refresh.
    refresh3();
  }

  // Updates the sensor
  public void refresh3() {
    // Check
    if (isRunning())
      deactivate();
    else if (isTerminal()) {
      // Reset the values
      resetState();

      // Publish the values
      publishNames();
    }

    // Start or resume
    if (isRefreshable()) startSensor();
    else resume();
  }

  // Shuts down this sensor
  public final void onStopped() {
    // Inform children
    notifyChildrenDone();

    // Stop the sensor
    stopSensor();
  }

  // Suspends this source
  public final void suspend() {
    // Check
    if (isRunning()) return;

    // Suspend
    synchronized (this) {
      // Suspend
      suspended = true;
    }
    // Publishing happens outside the lock. A running sensor is never suspended, because of the
    // early return above.
    publish();

    // Inform
    onRefresh();
  }

  // Resumes the sensor
  private void resume() {
    // Check
    boolean terminal;
    // Returns early when already terminal, so a second resume, or a forced terminal flag, skips
    // the reset and publish below.
    synchronized (this) {
      terminal = isTerminal();
    }
    if (terminal) return;

    // Set
    synchronized (this) {
      // Both flags change under one lock, so isTerminal never sees active without resumed.
      active = true;
      suspended = false;
    }

    // Stop the sensor
    if (isRunning()) stopSensor();

    // Reset any values
    resetState();

    // Publish the values
    publish();
  }

  // Resets all children
  public void resetState() {
    // Children are reset before this source is reactivated.
    propagateToChildren();
    activate();
  }

  // Publishes the values
  public final void publish() {
    publishNames();
  }

  // Resumes this source immediately
  public final void resumeNow() {
    resume();
  }

  // Deactivates this source
  public final void deactivateAll() {
    // Order matters: deactivate, then resetState (which reactivates), then publish the result.
    deactivate();

    resetState();

    publish();
  }

  // Deactivates this source
  public void deactivate() {
    synchronized (this) {
      active = false;
    }
  }

  // Sets the rate used by the source
  public final void setRate(int value) {
    // Check
    if (value != 0 && value <= 0)
      throw new DurationException("rate invalid");

    // Set
    synchronized (this) {
      // Zero and positive rates are stored; the check above rejects only negatives. onRateChanged
      // runs after the lock is released.
      rate = value;
    }

    // Inform
    onRateChanged(value);
  }

  // Retrieve the rate
  public final synchronized int getRate() {
    return rate;
  }

  // Adds a name
  public final synchronized void addCounter(String eid) {
    // Duplicates are kept, and each one is published separately.
    names.add(eid);
  }

  // Retrieves the available names
  public final synchronized String[] getNames() {
    // Create result
    String[] retVal = new String[names.size()];

    // Copy
    for (int i = 0; i < names.size(); i++)
      retVal[i] = (String) names.get(i);

    // Return result
    return retVal;
  }

  // Checks if this sensor is refreshable
  public boolean isRefreshable() {
    // With this default, refresh3 always takes the startSensor branch unless a subclass overrides
    // it.
    return true;
  }

  // Notifies started
  public abstract void onStart();

  // Notifies stopped
  public abstract void onStop();

  // Checks if this source is started
  public final synchronized boolean isStarted() {
    return started;
  }

  // Notifies the rate
  public abstract void onRateChanged(int rate);

  // Notifies that a refresh is requested
  public abstract void onRefresh();

  // Notifies when the RUNNING state changed
  public abstract void onRunningChanged(boolean running);

  // Starts this source
  private void startSensor() {
    // Check
    if (isStarted()) return;

    // The flag is set before onStart, so a nested call to startSensor from onStart returns at
    // once. onStart runs outside the lock.
    synchronized (this) {
      started = true;
    }

    onStart();
  }

  // Stops this source
  private void stopSensor() {
    // Check
    if (!isStarted()) return;

    // Inform derived
    onStop();

    // Get out
    synchronized (this) {
      // Cleared only after onStop returns.
      started = false;
    }
  }

  // Publishes a name
  private void publishName(String eid) {
    // Inform
    fireUpdate();
  }

  // Publishes the names
  private void publishNames() {
    // Check
    boolean names;
    // The size is read under the lock, but the loop walks the copy from getNames, so names added
    // meanwhile are not published this round.
    synchronized (this) {
      names = this.names.size() > 0;
    }

    // Each name fires one update. With no names, exactly one update is fired, under getName2().
    if (names) {
      // Iterate
      for (Iterator i = Arrays.asList(getNames()).iterator(); i.hasNext(); ) {
        // Get the name
        String name = (String) i.next();

        // Publish
        publishName(name);
      }
    } else
      // Publish any entity values for this component
      publishName(getName2());
  }

  // Reads again: a started sensor restarts
  public void refresh() {
    // Sensors that are not started ignore refresh. restart calls onStop then onStart without
    // changing the started flag.
    if (isStarted()) restart();
  }

  // Restarts this source
  public final void restart() {
    // Check
    if (!isStarted()) return;

    // Stop
    onStop();

    // Start
    onStart();
  }
}
