/*
 * Registers one REPLACEMENT_REQUIRED indicator on row 0 during initialize, gated by a non-negated
 * condition on ALARM_OID.
 */
package unnamed;

public class AlarmOidHolder extends BaseStatusPage{

    private static final ObjectId ALARM_OID = new ObjectId("7.3.1.9.1.1");
    
	public AlarmOidHolder(String name, DeviceHandle dataStore, ItemListener alarmHost,
			PortService defectSource, PhysicalLocation support) {
		super(name, dataStore, alarmHost, defectSource, support);
	
	}
	
	public void initialize() {
        // Superclass registrations run first, so this condition follows them.
        super.initialize();

        addCondition(0, ProblemType.REPLACEMENT_REQUIRED, createCondition(ALARM_OID, false));

    }

}
