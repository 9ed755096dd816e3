/*
 * Raises plug-in problems for one physical location as alarm conditions. The constructor registers
 * the port service as both dependency and child. initialize adds two conditions whose enabled
 * check reads that location's circuit state from the service each time it runs. onEvent
 * re-evaluates the conditions after the superclass has handled the event.
 */
package unnamed;

public abstract class BaseStatusPage extends AbstractAlarmMonitor {

  private final PortService dataSource;
  private final PhysicalLocation target;

  public BaseStatusPage(final String name,
                        final DeviceHandle handle,
                        final ItemListener itemListener,
                        final PortService dataSource,
                        final PhysicalLocation target) {
    super(name, handle, itemListener);
    Assertions2.requireNonNull(dataSource, target);

    this.dataSource = dataSource;
    this.target = target;

    addDependency(this.dataSource);
    addChild(this.dataSource);
  }

  public void initialize() {
    super.initialize();
    // Runs after super.initialize(). Both conditions share index 0 and read the circuit state only
    // when evaluated, so they reflect the state at that moment.
    addCondition(0, ProblemType.PLUG_IN_INCORRECT, new Activatable() {
      public boolean isEnabled() { return getData(BaseStatusPage.this).isPlugInIncorrect(); }}
      );

    addCondition(0, ProblemType.CHECKING_PLUG_IN, new Activatable() {
      public boolean isEnabled() { return getData(BaseStatusPage.this).isCheckingPlugIn(); }}
      );
  }

  public void onEvent(EventAttributes source) {
    super.onEvent(source);
    evaluateConditions();
  }

  private ComponentState resolveData() {
    return dataSource.getCircuit(target);
  }

  /**
   * Static so the anonymous conditions can reach the private lookup through the enclosing
   * instance.
   */
  public static ComponentState getData(final BaseStatusPage page) {
    return page.resolveData();
  }
}
