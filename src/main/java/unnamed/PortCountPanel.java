package unnamed;

public class PortCountPanel extends BaseFrame implements ResolvedValue {
	
	private final ConnectionPortCount portCountModel;
	private final PortDescriptor inputPort;
	private final PortDescriptor outputPort;
	private int portCount;

	public PortCountPanel( String label , 
						   ConnectionPortCount portCounts , 
						   PortDescriptor input , 
						   PortDescriptor output ) {
		super( label );
		
		Assertions2.requireNonNull( portCounts , input , output );

		this.portCount = 1;		
		this.portCountModel = portCounts;
		this.inputPort = input;
		checkPort( inputPort );
		this.outputPort = output;
		checkPort( outputPort );

		addDependency( (Identifiable)portCountModel );
		addDependency( (Identifiable)inputPort );
		addDependency( (Identifiable)outputPort );
		addChild( (BaseSettings)portCountModel );
		addPortListener( inputPort );
		addPortListener( outputPort );
	}

	private void checkPort( PortDescriptor port ) {
		assert( port.hasType( ConnectionType.STANDARD ) );
		assert( !port.hasType( ConnectionType.RING ) );
		assert( !port.hasType( ConnectionType.RING_EXCESS_EAST ) );
		assert( !port.hasType( ConnectionType.RING_EXCESS_WEST ) );
	}

	public int getMaxPorts() {		
		return portCount;
	}
	
	public void setPortCount( int count ) {
		if( isValidPortCount( count ) )
			portCountModel.setPortCount( count );
		else {
			throw new IllegalArgumentException( "Invalid connection port count " + count  + ".  " + 
					  							  "Must be in range 0 - " + getMaxPorts() );			
		}
	}

	public int getCurrentPortCount() {		
		return portCountModel.getPortCount();		
	}
	
	public void onEvent( EventAttributes event ) {
		setSuspended2( true );
		if( event.getSource() == portCountModel )
			fireUpdate();
		syncPortCount();
		pushPortCount();
		super.onEvent( event );
		setSuspended2( false );
	}

	private void syncPortCount() {
		final int maxAllowed = computeMaxPorts();
		if( portCount != maxAllowed ) {
			portCount = maxAllowed;
			pushPortCount();
			fireUpdate();
		}
	}

	private int computeMaxPorts() {
		assert( inputPort.hasType( ConnectionType.STANDARD ) );
		assert( outputPort.hasType( ConnectionType.STANDARD ) );
		return Math.min( Math.max( 1 , inputPort.countOf( ConnectionType.STANDARD ) ) , 
						 Math.max( 1 , outputPort.countOf( ConnectionType.STANDARD ) ) );
	}

	private void pushPortCount() {
		if( !isValidPortCount( portCountModel.getPortCount() ) ) {
			try {
				portCountModel.setPortCount( portCount );
			}
			catch( Exception e ) {}
		}
	}

	private boolean isValidPortCount( int portCount ) {
		return ( portCount >= 1 && 
				 portCount <= this.portCount );
	}
}
