package unnamed;

/**
 * This class represents a controller inventory node. Its behavior is kept in
 * a {@link DelayedLoader}.
 */
public class ControllerNode extends ModeCountItem implements
        ConfigurableHolder {

  /** The delayed controller. This holds all the behavior of the class. */
  private DelayedLoader controller = null;

  /**
   * Creates the {@link ControllerNode}.
   * 
   * @param clock
   *          the timer used for events.
   * @param provider
   *          the end point used to pass data off to the system.
   */
  public ControllerNode(String sCaption, Clock clock, Provider provider) {
    super(sCaption);
    // All of the node's behavior goes through this loader. It receives this node together with the
    // clock and provider.
    controller = new DelayedLoader(this, clock, provider);
  }

  // **************************** ModeCountItem Implementation
  /** Updates the controller's retry count from this item's position. */
  public void onRateChanged(int index) {
    // The position index is passed on unchanged as the retry count.
    controller.setRetryCount(index);
  }

  /** Refreshes the auxiliary counts for this node. */
  public void refreshState() {
    // nothing to refresh
  }

  /** Sets whether the controller is running. */
  public void onRunningChanged(boolean isActive) {
    controller.setRunning(isActive);
  }

  /** Activates this node by starting the controller. */
  public void onStart() {
    controller.start();
  }

  /** Deactivates this node by stopping the controller. */
  public void onStop() {
    // Stop the loading
    controller.stop();
  }

  /** Writes the status parameters to a request list. */
  public void addColumnsTo(ColumnSink request) {
    // Both columns use the controller's identity at instance 0. applyValues expects their results
    // in this order: data[0] is the mode and data[1] is the count.
    request.add(new IntegerValue(controller.getIdentity(),
        528, 0));
    request.add(new IntegerValue(controller.getIdentity(), 529,
        0));
  }

  /** Writes the status parameters to a request list. */
  public void writeNone(ColumnSink request) {
    // Do nothing
  }

  /** Stores the results of the last request. */
  public void applyValues(Object[] data) {
    // The flag is cleared first, so publish() below runs only if something during this update
    // marks the item dirty again.
    setDirty(false);

    // Update mode
    IntegerValue raw = (IntegerValue) data[0];
    // An unrecognised mode code leaves the current mode in place. The count is still applied.
    try {
      Mode2 code = Mode2.fromCode(raw.getValue());
      setMode(code);
    } catch (Exception e) {
      // Not much to do here
    }

    // Update count
    setCount(((IntegerValue) data[1]).getValue());
    resumeNow();
    if (isDirty()) {
      publish();
    }
  }
}
