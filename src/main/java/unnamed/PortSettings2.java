/*
 * A mutable value holding one port's name, control mode, and active and inactive alarm conditions,
 * with field-wise equality and hashing.
 */
package unnamed;

/** Settings for an individual port */
public final class PortSettings2 {
	
	private String name;
	private ControlMode mode;
	private AlarmCondition activeState;
	private AlarmCondition inactiveState;
	
	/**
	 * Defaults are an empty name, NORMAL mode and low for both conditions.
	 */
	public PortSettings2() {
		name = "";
		mode = ControlMode.NORMAL;		
		activeState = AlarmCondition.low;
		inactiveState = AlarmCondition.low;
	}
	
	public String getName() {

		return name;
	}
	
	/**
	 * Names longer than 32 characters throw InvalidLengthException. A null name throws
	 * NullPointerException from length().
	 */
	public void setName(String n) {
		if( n.length() > 32 )
			throw new InvalidLengthException();

		name = n;
	}
	
	public ControlMode getMode() {

		return mode;
	}
	
	public void setMode(ControlMode m) {
		Assertions2.requireNonNull( m );

		mode = m;
	}
	
	public AlarmCondition getActiveState() {

		return activeState;
	}
	
	public void setActiveState(AlarmCondition c) {
		Assertions2.requireNonNull( c );
		
		activeState = c;
	}
	
	
	/**
	 * Compares all four fields; the setters shown reject null for mode and active state.
	 */
	public boolean equals( Object other ) {
		if( this == other )
			return true;
		if( !( other instanceof PortSettings2 ) )
			return false;
		PortSettings2 that = (PortSettings2)other;
		if( !this.activeState.equals( that.activeState ) )
			return false;
		if( !this.inactiveState.equals( that.inactiveState ) )
			return false;
		if( !this.name.equals( that.name ) )
			return false;
		if( !this.mode.equals( that.mode ) )
			return false;
		return true;
	}

	/**
	 * Combines the fields with multiplier 29 in the order name, mode, activeState, inactiveState,
	 * which are the same fields that equals compares.
	 */
	public int hashCode() {
		return ( 29 * ( 29  * ( 29 * name.hashCode() + 
								mode.hashCode() ) + 
						activeState.hashCode() ) + 
				 inactiveState.hashCode() );
	}

}
