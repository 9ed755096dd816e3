/*
 * Keeps an on/off state as a duration: -1 when on and 0 when off. Changes are reported two ways,
 * to a single StatusListener and to any number of LinkEventListener observers. setOn changes the
 * duration and notifies both. setActiveQuietly notifies only the observers, and a call that leaves
 * the duration unchanged notifies nobody.
 */
package unnamed;

/**
 * On/off model backed by a duration: -1 means always on, zero means off.
 */
public class DiagnosticControlTimer implements OnOffModel {

  private int duration;
  private StatusListener listener = null;
  private final EventForwarder listeners = new EventForwarder();
  /**
   * One event object is reused for every notification to observers.
   */
  private final StatusEvent notifier = new StatusEvent(this);

  public DiagnosticControlTimer() { this(0); }

  private DiagnosticControlTimer(final int duration) {
    this.duration = duration;
  }

  public void setOn(final boolean isOn) {
    applyActive(isOn, true);
  }

  private void applyActive(final boolean isOn, boolean notify) {
    if (isOn) {
      setDuration(-1, notify);
    }
    else {
      setDuration(0, notify);
    }
  }

  private void setDuration(final int newDuration, boolean notify) {
    // Example: a new timer holds 0. setOn(true) sets -1 and notifies; a second setOn(true) finds
    // -1 already and returns silently.
    if (newDuration != duration) {
      this.duration = newDuration;
      if (notify) {
        notifyListener();
      }
      notifyObservers();
    }
  }

  private void notifyListener() {
    if(listener != null){
      listener.onEvent(this);
    }
  }

  public boolean isOn() {
    // Any non-zero value counts as on, though this class itself only ever sets -1 or 0.
    return duration != 0;
  }

  public int getDuration() { return duration; }

  public void setListener(final StatusListener listener) {
    this.listener = listener;
  }

  public String toString() {
    return "DiagnosticControlTimer[" + duration + "]";
  }

  /**
   * Creates an instance from '-1' = Perpetual, or zero = Off. Any other
   * duration is not yet supported.
   */
  public static DiagnosticControlTimer fromDuration(final int duration) throws
    DurationException {
    // Only -1 and 0 map to instances; a value such as 30 throws DurationException.
    switch(duration){
      case -1: return new DiagnosticControlTimer(-1);
      case 0: return new DiagnosticControlTimer(0);
      default: throw new DurationException("Duration '" + duration + "' not currently supported");
    }
  }

  public void accept(final LinkEventListener eventListener) {
    listeners.addListener(eventListener);
  }

  private void notifyObservers() {
    listeners.fireEvent(notifier);
  }

  public void setActiveQuietly(boolean on) {
    applyActive(on, false);
  }

  public String describe() {
    return isOn() ? "Always on" : "Off";
  }
}
