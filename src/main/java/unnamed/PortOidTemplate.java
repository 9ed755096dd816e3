/*
 * Status page that, once the base page has initialized, registers three conditions at index 0,
 * each built from one fixed object id and paired with a problem type.
 */
package unnamed;

public class PortOidTemplate extends BaseStatusPage
{

	private static final ObjectId STATE_OID =
		new ObjectId("7.3.1.2.1.1");
	
	private static final ObjectId CONTROL_OID =
		new ObjectId("7.3.1.2.3");
	
	private static final ObjectId MODE_OID =
		new ObjectId("7.3.1.2.2");
	
	private static final ObjectId DETAIL_OID =
		new ObjectId("7.3.1.2.4");

	public PortOidTemplate(String name, DeviceHandle ossHandle, ItemListener bitMaskToTextMap, 
			PortService portService, PhysicalLocation loc) {
		super(name, ossHandle, bitMaskToTextMap, portService,loc);
	}
	
	public void initialize()
	{
		super.initialize();
		
		// These are added after super.initialize(), in the order replacement, configuration,
		// diagnostics.
		addCondition(0,ProblemType.REPLACEMENT_REQUIRED, createCondition(STATE_OID, false));
		addCondition(0,ProblemType.CONFIGURATION_PROBLEM, createCondition(MODE_OID, false));
		addCondition(0,ProblemType.DIAGNOSTICS_ACTIVE, createCondition(DETAIL_OID, false));
	}

}
