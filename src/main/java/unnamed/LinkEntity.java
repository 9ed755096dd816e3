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

		addTrackedSource(this.sourceNode, true);
		addTrackedSource(this.targetNode, true);
		
		addStatusSource((BaseSettings) this.sourceNode);
		addStatusSource(this.targetNode);

	}

	public String getName9() {
		
		if (sourceNode.isConfigured()) {
			
			return new StringBuffer()
				.append(sourceNode.getCapacity().getLabel())
				.append(" Link")
				.toString();
		
		} else {
			
			return "Unknown Link";
		
		}
		
	}
	
	public CapacitySetting getType() {
	
		if (sourceNode.isConfigured()) {
		
			return sourceNode.getCapacity().getSetting();
		
		} else {
		
			return CapacitySetting.e1;
		
		}
		
	}
	
	public ConnectionType[] getPortTypes() {

		return 
			new ConnectionType[] {
				
				ConnectionType.STANDARD,
				ConnectionType.AUXILIARY};

	}
 	
 	public boolean supportsPortType(final ConnectionType portType) {

		Assertions2.requireNonNull(portType);

		return portType == ConnectionType.STANDARD ||
			portType == ConnectionType.AUXILIARY;
		 	
	}
	
	public int getPortCount(final ConnectionType portType) {
	
		Assertions2.requireNonNull(portType);
	
		if (sourceNode.isConfigured() && portType == ConnectionType.STANDARD) {
		
			return sourceNode.getCapacity().getPortCount();
		
		} else if (sourceNode.isConfigured() && portType == ConnectionType.AUXILIARY) {
		
			return sourceNode.getIndex();
		
		} else {
		
			return 0;
		
		}
	
	}
	
	public String getPortName(final ConnectionType portType, final int index) {
	
		Assertions2.requireNonNull(portType);
	
		checkPortType(portType);
		
		if (sourceNode.isConfigured() && portType == ConnectionType.STANDARD) {
		
			if (index > 0 && index <= getPortCount(ConnectionType.STANDARD)) {
			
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

	public CommunicationMode[] flushPending() {
	
		if (targetNode.isConfigured() && targetNode.isActive()) {
		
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
		notifyListeners();
	
	}

	private void checkPortType(final ConnectionType portType) {
	
		if (!supportsPortType(portType)) {
		
			throw new IllegalArgumentException();
		
		}
	
	}

}
