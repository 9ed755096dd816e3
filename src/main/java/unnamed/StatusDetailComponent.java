/*
 * Extends the base status page with five problem conditions, each tied to a fixed ObjectId.
 */
package unnamed;

public class StatusDetailComponent extends BaseStatusPage
{
    private static final ObjectId replacementRequiredOid = new ObjectId("7.4.1.4.1.1");
    private static final ObjectId configurationProblemOid = new ObjectId("7.4.1.4.2");
    private static final ObjectId diagnosticsActiveOid = new ObjectId("7.4.1.4.3");
    private static final ObjectId systemFailureOid = new ObjectId("7.4.1.4.4.1");
    private static final ObjectId systemWarningOid = new ObjectId("7.4.1.4.4.2");

    public StatusDetailComponent(String name,
                                    DeviceHandle alarm,
                                    ItemListener status,
                                    PortService component,
                                    PhysicalLocation selected)
    {
        super(name, alarm, status, component, selected);
    }

    public void initialize()
    {
        // The base page is initialized before any condition is added.
        super.initialize();
        // All five conditions go to index 0, each created with false as its second argument.
        // Diagnostics is added last, although its ObjectId is declared third.
        int pi = 0;
        addCondition(pi, ProblemType.REPLACEMENT_REQUIRED, createCondition(replacementRequiredOid, false));
        addCondition(pi, ProblemType.CONFIGURATION_PROBLEM, createCondition(configurationProblemOid, false));
        addCondition(pi, ProblemType.SYSTEM_FAILURE, createCondition(systemFailureOid, false));
        addCondition(pi, ProblemType.SYSTEM_WARNING, createCondition(systemWarningOid, false));
        addCondition(pi, ProblemType.DIAGNOSTICS_ACTIVE, createCondition(diagnosticsActiveOid, false));
    }
}
