/*
 * Sets and reads a power state and a mute flag, and reports whether the unit is on.
 */
package unnamed;

public interface PowerControl extends Toggleable2, MessageHandler, AlarmListener {

	public void setPower(final DiagnosticControlState power);
	
	public DiagnosticControlState getPower();
	
	public void setMuted(final boolean mute);
	
	public boolean isMuted();
	
	public boolean isOn();

}
