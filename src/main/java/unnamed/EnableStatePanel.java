package unnamed;

// Enable state panel enables panels containing
// linked LCS information

public class EnableStatePanel extends BaseFrame implements Checkable2 {
  private final ChannelId target;
  final private ComponentFactory checker;
  private boolean enabled = true;

  public EnableStatePanel(String title, ChannelId target,  ComponentFactory authority) {
    super(title);
    Assertions2.requireNonNull(target, authority);
    this.target = target; 
    this.checker = authority;
    bindFactory(checker);
  }

  public boolean isChecked() {
    if (isRunning() == false ) return false;
    return enabled;
  }

  public void start() {
    super.start();
    try {
      // the lcs state is "enabled"
      enabled = checker.findChannel(target) == ComponentInfo.ENABLED; 
    } catch (Exception e) {
      enabled = false;
    }
  }
}
