/*
 * Moves a mute duration between a TxMuteSettings and a command list. request queues a read of a
 * single key, write sends the profile's duration, and onResult maps the value read back into the
 * settings.
 */
package unnamed;

public class TxMuteParameter extends TerminalOperation {

	private final TxMuteSettings muteSetting;
	
	public TxMuteParameter(
		final String description,
		final Clock delay,
		final Provider command,
		final TxMuteSettings muteSetting) {
	
		super(description, delay, command);
	
		Assertions2.requireNonNull(muteSetting);
		
		this.muteSetting = muteSetting;
	
	}
 	
	public void request(final ColumnSink commands) {
	
		/**
		 * Key 0x29 holds the TX mute duration.
		 */
		commands.add(new IntegerValue(getInputType(), 0x29, 0));
	
	}
	
	public void write(final ColumnSink commands) {
	
		final IntegerValue write = new IntegerValue(getInputType(), 0x29, 0);
		write.init(muteSetting.getProfile().getDuration());
		commands.add(write);
		
	}
	
	/**
	 * An unsupported duration adds two failure lines and leaves the settings unchanged. Otherwise
	 * the setting is enabled and given the matching profile.
	 */
	public void onResult(final Object[] response) {
	
 		/**
		 * Key 0x29 holds the TX mute duration.
		 */
		final IntegerValue duration = (IntegerValue) response[0];
		
		final DiagnosticControlState period;
		try{
			
			period = DiagnosticControlState.fromDuration(duration.getValue());
		
		} catch (final IllegalArgumentException e) {
			
			addFailures(new String[] {
				"Software failure:", 
				"The Tx mute duration is not supported."
			});
			
			fail();
			return;
			
		}
	
		muteSetting.setEnabled(true);
		muteSetting.setProfile(period);
		fail();
		
	}
	
}
