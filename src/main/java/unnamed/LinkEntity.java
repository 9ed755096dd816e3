/*
 * Describes a link between a RadioConfig source and a loopback status target, both registered as
 * dependencies and children. Only STANDARD and AUXILIARY connection types are supported. Titles,
 * capacity, counts and port names come from the source's capacity only while the source reports
 * listeners; otherwise fixed fallbacks are used. Each event is passed to the base class and then
 * re-broadcast with fireUpdate.
 */
package unnamed;

public class LinkEntity extends BaseFrame
	implements ComponentListModel {
	
	private final RadioConfig sourceNode;
	private final LoopbackStatusSource targetNode;

	public LinkEntity(final String description, final RadioConfig sourceNode, final LoopbackStatusSource targetNode) {

		super(description);
		
		Assertions2.requireNonNull(sourceNode, targetNode);
			
		this.sourceNode = sourceNode;
		this.targetNode = targetNode;

		addFlaggedDependency(this.sourceNode, true);
		addFlaggedDependency(this.targetNode, true);
		
		// The cast throws ClassCastException if the source object is not also a BaseSettings.
		addChild((BaseSettings) this.sourceNode);
		addChild(this.targetNode);

	}

	public String getTitle() {
		
		if (sourceNode.hasListeners2()) {
			
			return new StringBuffer()
				.append(sourceNode.getCapacity().getLabel())
				.append(" Link")
				.toString();
		
		} else {
			
			return "Unknown Link";
		
		}
		
	}
	
	public CapacitySetting getCapacitySetting() {
	
		if (sourceNode.hasListeners2()) {
		
			return sourceNode.getCapacity().getLineType();
		
		} else {
		
			return CapacitySetting.e1;
		
		}
		
	}
	
	public ConnectionType[] getConnectionTypes() {

		return 
			new ConnectionType[] {
				
				ConnectionType.STANDARD,
				ConnectionType.AUXILIARY};

	}
 	
 	public boolean supports(final ConnectionType portType) {

		Assertions2.requireNonNull(portType);

		return portType == ConnectionType.STANDARD ||
			portType == ConnectionType.AUXILIARY;
		 	
	}
	
	/**
	 * When the source has listeners, STANDARD gives the capacity's channel count and AUXILIARY
	 * gives the source's index. Without listeners, or for any other type, the count is 0.
	 */
	public int getCount(final ConnectionType portType) {
	
		Assertions2.requireNonNull(portType);
	
		if (sourceNode.hasListeners2() && portType == ConnectionType.STANDARD) {
		
			return sourceNode.getCapacity().getChannelCount();
		
		} else if (sourceNode.hasListeners2() && portType == ConnectionType.AUXILIARY) {
		
			return sourceNode.getIndex();
		
		} else {
		
			return 0;
		
		}
	
	}
	
	/**
	 * Standard ports are numbered from 1, so index 3 gives "Port 3" when the count is at least 3;
	 * an index of 0 or above the count throws. AUXILIARY, or a source without listeners, gives
	 * null.
	 */
	public String createName(final ConnectionType portType, final int index) {
	
		Assertions2.requireNonNull(portType);
	
		checkPortType(portType);
		
		if (sourceNode.hasListeners2() && portType == ConnectionType.STANDARD) {
		
			if (index > 0 && index <= getCount(ConnectionType.STANDARD)) {
			
				return new StringBuffer()
					.append("Port ")
					.append(index)
					.toString();
			
			} else {
			
				throw new IndexOutOfBoundsException();
			
			}
		
		}
	
		return null;
	
	}

	/**
	 * Frequency diversity is offered only when the target has no listeners or its loopback is off.
	 */
	public CommunicationMode[] getModes() {
	
		if (targetNode.hasListeners2() && targetNode.isLoopbackActive()) {
		
			return
				new CommunicationMode[] {
							
					CommunicationMode.hotStandby,
					CommunicationMode.ringProtection,
					CommunicationMode.spaceDiversity};
		
		} else {
		
			return new CommunicationMode[] {
						
				CommunicationMode.frequencyDiversity,
				CommunicationMode.hotStandby,
				CommunicationMode.ringProtection,
				CommunicationMode.spaceDiversity};
		
		}
	
	}
	
	public void onEvent(EventAttributes event) {
	
		super.onEvent(event);
		fireUpdate();
	
	}

	private void checkPortType(final ConnectionType portType) {
	
		if (!supports(portType)) {
		
			throw new IllegalArgumentException();
		
		}
	
	}

}
