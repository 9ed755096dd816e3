package unnamed;

/**
 * Stop and reset both end with finish(); prepare does nothing.
 */
public class StatusItem extends BaseItem {
  // Constructors
  public StatusItem(String desc) {
    super(desc);
  }

  // Interface
  // Executed on stop
  public void onStop() {
    finish();
  }

  // Executed on reset
  public void onReset() {
    finish();
  }

  // Prepares for use
  public void onPrepare() {
  }
}
