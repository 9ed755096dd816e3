/*
 * Status page for one port. After the base setup, it registers four problem conditions keyed by
 * fixed object identifiers, each tied to its own problem type.
 */
package unnamed;

public class PortMetricsNode extends BaseStatusPage
{
    private static final ObjectId pathOid = new ObjectId("7.3.1.7.1.1");
    private static final ObjectId sizeOid = new ObjectId("7.3.1.7.4");
    private static final ObjectId stateOid = new ObjectId("7.3.1.7.2");
    private static final ObjectId countOid = new ObjectId("7.3.1.7.3");



    public PortMetricsNode(final String aNodeLabel, final DeviceHandle aSystemHandle, final ItemListener aSystemSettings, final PortService aSensorModel, final PhysicalLocation aSensorIndex)
    {
        super(aNodeLabel, aSystemHandle, aSystemSettings, aSensorModel, aSensorIndex);
    }



    public void initialize()
    {
        super.initialize();
        // Each condition is added at index 0 and built with the flag false; only the identifier
        // and the problem type differ.
        addCondition(0, ProblemType.REPLACEMENT_REQUIRED, createCondition(pathOid, false));
        addCondition(0, ProblemType.CONFIGURATION_PROBLEM, createCondition(stateOid, false));
        addCondition(0, ProblemType.SYSTEM_WARNING, createCondition(sizeOid, false));
        addCondition(0, ProblemType.DIAGNOSTICS_ACTIVE, createCondition(countOid, false));
    }


}
