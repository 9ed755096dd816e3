/*
 * Reports itself checked only while active and while the channel source, queried at its last
 * start, found the target in the INACTIVE state; the checker is registered as a dependency on
 * construction.
 */
package unnamed;

// Enable state panel enables panels containing
// linked LCS information

public class EnableStatePanel extends BaseFrame implements Checkable2 {
  private final PhysicalLocation target;
  final private ChannelSource3 checker;
  private boolean enabled = true;

  public EnableStatePanel(String title, PhysicalLocation target,  ChannelSource3 authority) {
    super(title);
    Assertions2.requireNonNull(target, authority);
    this.target = target; 
    this.checker = authority;
    addDependency(checker);
  }

  public boolean isChecked() {
    if (isActive() == false ) return false;
    return enabled;
  }

  public void start() {
    super.start();
    try {
      // the lcs state is "enabled"
      enabled = checker.findChannel(target) == ComponentState.INACTIVE; 
    } catch (Exception e) {
      // Any exception from the lookup counts as not enabled, so isChecked stays false until a
      // later start succeeds.
      enabled = false;
    }
  }
}
