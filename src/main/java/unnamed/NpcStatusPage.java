package unnamed;

/**
 * Problem status of an NPC plug-in: a failed component needs replacement, a software alarm is a
 * configuration problem, the clock locked to the NPC is an active diagnostic.
 */
public class NpcStatusPage extends BaseStatusPage {

    private static final ObjectId COMPONENT_OID = new ObjectId("7.3.1.6.1.1");

    private static final ObjectId SOFTWARE_OID = new ObjectId("7.3.1.6.2");

    private static final ObjectId DIAGNOSTIC_OID = new ObjectId("7.3.1.6.3");

    public NpcStatusPage(String name, DeviceHandle alarms, ItemListener states, PortService plugIns,
        PhysicalLocation location) {
        super(name, alarms, states, plugIns, location);
    }

    public void initialize() {
        super.initialize();
        addCondition(0, ProblemType.REPLACEMENT_REQUIRED, createCondition(COMPONENT_OID, false));
        addCondition(0, ProblemType.CONFIGURATION_PROBLEM, createCondition(SOFTWARE_OID, false));
        addCondition(0, ProblemType.DIAGNOSTICS_ACTIVE, createCondition(DIAGNOSTIC_OID, false));
    }
}
