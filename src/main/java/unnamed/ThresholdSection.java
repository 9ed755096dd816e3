/*
 * A status page with six fixed alarm conditions, each created from an object identifier and added
 * during initialize. Every event passed to onEvent is handled by the base class first and then
 * re-evaluates all the conditions.
 */
package unnamed;

public class ThresholdSection extends BaseStatusPage {

	/**
	 * Each identifier is passed unchanged to createCondition, one per ProblemType.
	 */
	private static final ObjectId replacementRequiredId = 
		new ObjectId("7.3.1.3.1.1");
	private static final ObjectId configurationProblemId = 
		new ObjectId("7.3.1.3.2");
	private static final ObjectId diagnosticsActiveId = 
		new ObjectId("7.3.1.3.3");
	private static final ObjectId radioPathDownId = 
		new ObjectId("7.3.1.3.4.1");
	private static final ObjectId systemFailureId = 
		new ObjectId("7.3.1.3.4.3");	
	private static final ObjectId systemWarningId = 
		new ObjectId("7.3.1.3.4.4");
		
	public ThresholdSection(
		final String description, 
		final DeviceHandle owner,
		final ItemListener commands,
		final PortService resolver,
		final PhysicalLocation location) {
	
		super(description, owner, commands, resolver, location);
		
	}
	
	/**
	 * super.initialize runs first. The six conditions are then added in a fixed order, each at
	 * position 0 and with a false flag.
	 */
	public void initialize() {
	
		/* 
		 * Give the super class a chance to configure
		 * itself.
		 */
		super.initialize();
		

		addCondition(
			0,
			ProblemType.REPLACEMENT_REQUIRED,
			createCondition(replacementRequiredId, false));
		
		addCondition(
			0,
			ProblemType.CONFIGURATION_PROBLEM,
			createCondition(configurationProblemId, false));
		
		addCondition(
			0,
			ProblemType.DIAGNOSTICS_ACTIVE,
			createCondition(diagnosticsActiveId, false));
	
		addCondition(
			0,
			ProblemType.SYSTEM_FAILURE,
			createCondition(systemFailureId, false));
		
		addCondition(
			0,
			ProblemType.SYSTEM_WARNING,
			createCondition(systemWarningId, false));
			
		addCondition(
			0,
			ProblemType.RADIO_PATH_DOWN,
			createCondition(radioPathDownId, false));
	
	}
	
	public void onEvent(final EventAttributes event) {
	
		super.onEvent(event);
		
		evaluateConditions();
	
	}
	
}
