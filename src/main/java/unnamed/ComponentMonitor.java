/*
 * Extends the base status page with five problem conditions, each built from one fixed ObjectId
 * and added when the page initializes.
 */
package unnamed;

public class ComponentMonitor extends BaseStatusPage {

  private static final ObjectId STATUS_OID = new ObjectId("7.3.1.4.1.1");
  private static final ObjectId PRESENCE_OID = new ObjectId("7.3.1.4.2");
  private static final ObjectId TYPE_OID = new ObjectId("7.3.1.4.3");
  private static final ObjectId ALARM_STATE_OID = new ObjectId("7.3.1.4.4.1");
  private static final ObjectId EVENT_OID = new ObjectId("7.3.1.4.4.2");


  public ComponentMonitor(String title, DeviceHandle device, ItemListener itemListener, PortService portService,
    PhysicalLocation location) {
    super(title, device, itemListener, portService, location);
  }


  /**
   * super.initialize runs before the conditions are added. All five go in at index 0 with the flag
   * false, in the order shown.
   */
  public void initialize() {
    super.initialize();
    addCondition(0, ProblemType.REPLACEMENT_REQUIRED, createCondition(STATUS_OID, false));
    addCondition(0, ProblemType.CONFIGURATION_PROBLEM, createCondition(PRESENCE_OID, false));
    addCondition(0, ProblemType.SYSTEM_FAILURE, createCondition(ALARM_STATE_OID, false));
    addCondition(0, ProblemType.SYSTEM_WARNING, createCondition(EVENT_OID, false));
    addCondition(0, ProblemType.DIAGNOSTICS_ACTIVE, createCondition(TYPE_OID, false));
  }
}
