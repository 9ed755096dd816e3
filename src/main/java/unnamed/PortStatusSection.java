/*
 * Status page for one port service and slot that adds four problem conditions after the base page
 * initializes. Each condition is built from a fixed ObjectId and added at index 0. They are
 * registered in the order replacement, configuration, warning, diagnostics, so oidFour is paired
 * with the warning and comes before oidThree, which is paired with diagnostics.
 */
package unnamed;

public class PortStatusSection extends BaseStatusPage {
    private static final ObjectId oidOne =
            new ObjectId("7.3.1.10.1.1");
    private static final ObjectId oidFour =
            new ObjectId("7.3.1.10.4");
    private static final ObjectId oidTwo =
            new ObjectId("7.3.1.10.2");
    private static final ObjectId oidThree =
            new ObjectId("7.3.1.10.3");

    /**
     * @param id
     * @param session
     */
    public PortStatusSection(String id, DeviceHandle session,
                             ItemListener listener, PortService unit,
                             PhysicalLocation slot) {
        super( id, session, listener, unit, slot );
    }

    public void initialize() {
        // The base setup runs first, before any condition is added.
        super.initialize();

        ObjectId oid = oidOne;

        addCondition(0, ProblemType.REPLACEMENT_REQUIRED,
                createCondition(oid, false));

        oid = oidTwo;

        addCondition(0, ProblemType.CONFIGURATION_PROBLEM,
                createCondition(oid, false));

        oid = oidFour;

        addCondition(0, ProblemType.SYSTEM_WARNING,
                createCondition(oid, false));

        oid = oidThree;

        addCondition(0, ProblemType.DIAGNOSTICS_ACTIVE,
                createCondition(oid, false));
    }
}
