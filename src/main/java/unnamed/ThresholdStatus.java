/*
 * Turns a reported level into three threshold states and a refresh flag. onIndex passes the level
 * through a non-negative check and fires an update only when it changes. The level starts at -1,
 * so every threshold is false before the first report.
 */
package unnamed;

public class ThresholdStatus extends ModelNode implements ToggleState, Checkable, IndexListener {

  private int level = -1;
  private final Checkable2 sensor;
  private boolean ready = false;

  public ThresholdStatus(final String name, final Checkable2 sensor) {
    super(name);

    Assertions2.requireNonNull(sensor);
    this.sensor = sensor;
    addDependency(this.sensor);
  }

  /**
   * The thresholds are 2, 6 and 11; for example, level 7 is checked and on but not locked.
   */
  public boolean isOn() {
    return isLevelAtLeast(6);
  }

  public boolean isChecked() {
    return isLevelAtLeast(2);
  }

  public boolean isLocked() {
    return isLevelAtLeast(11);
  }

  private boolean isLevelAtLeast(int expectedLevel) {
    return level >= expectedLevel;
  }

  public void onPrepare() {
    updateReady();
    super.onPrepare();
  }

  public boolean isRefreshable() {
    return ready;
  }

  private void updateReady() {
    // Computed in onPrepare before the superclass runs; it requires the sensor to be both checked
    // and active.
    ready = sensor.isChecked() && sensor.isActive();
  }

  public void onIndex(final int level) {
    Assertions2.requireAtLeast(level, 0);

    if (this.level != level) {
      this.level = level;
      fireUpdate();
    }
  }
}
