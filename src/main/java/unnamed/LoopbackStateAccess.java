/*
 * Declares indexed get and set access to three per-line diagnostic control states (loopback, radio
 * and AIS), with load, reset by index and a line count.
 */
package unnamed;

public interface LoopbackStateAccess extends Identifiable, BaseSettings {

	public void load();
	public void reset(int index);
	public int getLineCount();

	public DiagnosticControlState getLoopbackState(int index);
	public void setLoopbackState(int index, DiagnosticControlState state);

	public DiagnosticControlState getRadioState(int index);
	public void setRadioState(int index, DiagnosticControlState state);
	
	public DiagnosticControlState getAisState(int index);
	public void setAisState(int index, DiagnosticControlState state);
}
