/*
 * Event source and configurable that holds a diagnostic control profile, read and set.
 */
package unnamed;

public interface ProfileHolder extends EventSource2, Configurable {


	public void setProfile(DiagnosticControlState profile);

	public DiagnosticControlState getProfile();

	public boolean isEditable();

	public boolean isDefault();

}
