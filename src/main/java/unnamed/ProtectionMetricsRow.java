/*
 * Registers five problem indicators on row 0 during initialize, each shown through a non-negated
 * condition on its own alarm OID, after the superclass's own registrations.
 */
package unnamed;

public class ProtectionMetricsRow extends BaseStatusPage{

    private static final ObjectId CAPACITY_OID = new ObjectId("7.4.1.3.1.1");

    private static final ObjectId UTILIZATION_OID = new ObjectId("7.4.1.3.2");

    private static final ObjectId THRESHOLD_OID = new ObjectId("7.4.1.3.3");

    private static final ObjectId COUNT_OID = new ObjectId("7.3.1.3.4.1");

    private static final ObjectId USAGE_OID = new ObjectId("7.4.1.3.4.2");

    private static final ObjectId LIMIT_OID = new ObjectId("7.4.1.3.4.3");
    
	public ProtectionMetricsRow(String name, DeviceHandle dataStore, ItemListener alarmHost,
			PortService defectSource, PhysicalLocation support) {
		super(name, dataStore, alarmHost, defectSource, support);
	
	}
	
	public void initialize() {
        super.initialize();

        // Order of registration is the order in which row 0's conditions are added: replacement,
        // configuration, diagnostics, failure, then warning.
        addCondition(0, ProblemType.REPLACEMENT_REQUIRED, createCondition(CAPACITY_OID, false));

        addCondition(0, ProblemType.CONFIGURATION_PROBLEM, createCondition(UTILIZATION_OID, false));

        addCondition(0, ProblemType.DIAGNOSTICS_ACTIVE, createCondition(THRESHOLD_OID, false));

        addCondition(0, ProblemType.SYSTEM_FAILURE, createCondition(USAGE_OID, false));

        addCondition(0, ProblemType.SYSTEM_WARNING, createCondition(LIMIT_OID, false));
    }

}
