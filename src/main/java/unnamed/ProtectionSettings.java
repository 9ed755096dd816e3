/*
 * Status page that runs the base initialization and then registers three conditions, all with
 * first argument 0. Each condition is built from a fixed object path and tied to one problem type:
 * configuration problem, system warning or diagnostics active.
 */
package unnamed;

public class ProtectionSettings extends BaseStatusPage {

    private static final ObjectId pathForSlot = new ObjectId("7.4.1.5.2");
    private static final ObjectId pathForTerminal = new ObjectId("7.4.1.5.3");
    private static final ObjectId pathForHolder = new ObjectId("7.4.1.5.1.2");

    public ProtectionSettings(String name, DeviceHandle device, ItemListener listener, PortService portService, PhysicalLocation location) {
        super(name, device, listener, portService, location);
    }

    public void initialize() {
        super.initialize();
        this.addCondition(0, ProblemType.CONFIGURATION_PROBLEM, this.createCondition(pathForSlot, false));
        this.addCondition(0, ProblemType.SYSTEM_WARNING, this.createCondition(pathForHolder, false));
        this.addCondition(0, ProblemType.DIAGNOSTICS_ACTIVE, this.createCondition(pathForTerminal, false));
    }

}
