package unnamed;

public class AuxAlarmNode extends BaseStatusPage {
    private static final ObjectId componentFailureId = new ObjectId("7.3.1.5.1.2");
    private static final ObjectId softwareId = new ObjectId("7.3.1.5.2");
    private static final ObjectId diagnosticId = new ObjectId("7.3.1.5.3");
    private static final ObjectId clockFailId = new ObjectId("7.3.1.5.1.3");

    public AuxAlarmNode(String name, DeviceHandle destination, ItemListener log,
        PortService portCheck, PhysicalLocation position) {
        super(name, destination, log, portCheck, position);
    }
    
    public void initialize() {
        super.initialize();
        addCondition(0,ProblemType.REPLACEMENT_REQUIRED,createCondition(componentFailureId,false));
        addCondition(0,ProblemType.CONFIGURATION_PROBLEM,createCondition(softwareId,false));
        addCondition(0,ProblemType.SYSTEM_WARNING,createCondition(clockFailId,false));
        addCondition(0,ProblemType.DIAGNOSTICS_ACTIVE,createCondition(diagnosticId,false));
    }
}
