/*
 * A panel that keeps a chosen port count within a limit set by two standard-port descriptors. When
 * a child fires, onEvent suspends events and recomputes the maximum as the smaller of the input
 * and output standard port counts, each at least 1. It then pulls the model's count back into
 * range and resumes, so the queued updates go out as one event.
 */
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

		// Starts at 1 until the first event recomputes it from the descriptors.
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
		addChild( inputPort );
		addChild( outputPort );
	}

	/**
	 * These checks run only when Java assertions are enabled. Each descriptor must have a standard
	 * port and no ring ports.
	 */
	private void checkPort( PortDescriptor port ) {
		assert( port.hasPort( ConnectionType.STANDARD ) );
		assert( !port.hasPort( ConnectionType.RING ) );
		assert( !port.hasPort( ConnectionType.RING_EXCESS_EAST ) );
		assert( !port.hasPort( ConnectionType.RING_EXCESS_WEST ) );
	}

	public int getEntryCount() {		
		return portCount;
	}
	
	/**
	 * Accepts values from 1 up to the current maximum; any other value throws
	 * IllegalArgumentException. A null count fails on unboxing.
	 */
	public void setCount( Integer count ) {
		if( isValidPortCount( count ) )
			portCountModel.setPortCount( count );
		else {
			throw new IllegalArgumentException( "Invalid connection port count " + count  + ".  " + 
					  							  "Must be in range 0 - " + getEntryCount() );			
		}
	}

	public int getCount() {		
		return portCountModel.getPortCount();		
	}
	
	/**
	 * Suspension batches the fireUpdate calls below, together with any from super, into one event
	 * when it is released.
	 */
	public void onEvent( EventAttributes event ) {
		setSuspended2( true );
		if( event.getSource() == portCountModel )
			fireUpdate();
		syncPortCount();
		pushPortCount();
		super.onEvent( event );
		setSuspended2( false );
	}

	/**
	 * Example: input with 4 standard ports and output with 2 gives a maximum of 2, and a model
	 * count of 3 is then reset to 2.
	 */
	private void syncPortCount() {
		final int maxAllowed = computeMaxPorts();
		if( portCount != maxAllowed ) {
			portCount = maxAllowed;
			pushPortCount();
			fireUpdate();
		}
	}

	/**
	 * Zero counts are raised to 1, so input 0 and output 3 give min(1, 3) = 1.
	 */
	private int computeMaxPorts() {
		assert( inputPort.hasPort( ConnectionType.STANDARD ) );
		assert( outputPort.hasPort( ConnectionType.STANDARD ) );
		return Math.min( Math.max( 1 , inputPort.getPortCount( ConnectionType.STANDARD ) ) , 
						 Math.max( 1 , outputPort.getPortCount( ConnectionType.STANDARD ) ) );
	}

	/**
	 * Writes only when the model's count is out of range; any exception from setPortCount is
	 * swallowed.
	 */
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
