/*
 * Requests two values from the radio, an integer at 580 and an octet string at 582, and stores
 * them in a ValueSink as an enabled flag and a text key.
 */
package unnamed;

public class RadioPortEditor extends TerminalOperation {
	private final ValueSink settings;

	public RadioPortEditor( String name , 
						   Clock clock , 
						   Provider transceiver , 
						   ValueSink target ) {
		super( name , clock , transceiver );
		Assertions2.requireNonNull( target );
		settings = target;
	}
	
	public void request( ColumnSink message ) {
		setStage( 0 );
		message.add( new IntegerValue( getInputType() , 
										580 , 
										0 ) );
		message.add( new OctetStringValue( getInputType() , 
										   582 , 
										   0 ) );
	}

	/**
	 * Reads the values in the order request added them: values[0] must be an IntegerValue and
	 * values[1] an OctetStringValue.
	 */
	public void onResult( Object[] values ) {
		boolean enabled = toFlag( values[ 0 ] );
		String groupId = toText( values[ 1 ] );
		settings.setEnabled( enabled );
		settings.setKey( groupId );
		fail();
	}

	private String toText( Object encoded ) {
		OctetStringValue value = (OctetStringValue)encoded;
		// The bytes are decoded with the platform default charset.
		return new String( value.getData() );
	}

	/**
	 * Any exception from TimeCodec.toBoolean leaves the flag false.
	 */
	private boolean toFlag( Object encoded ) {
		IntegerValue value = (IntegerValue)encoded;
		boolean enabled = false;
		try {
			enabled = TimeCodec.toBoolean( value.getValue() );
		}
		catch( Exception wrongSize ) {}
		return enabled;
	}

}
