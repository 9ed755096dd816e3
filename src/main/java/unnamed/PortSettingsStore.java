/*
 * Reads and writes diagnostic control states either by port number or by setting id.
 */
package unnamed;

public interface PortSettingsStore extends Identifiable , BaseSettings {

	DiagnosticControlState getPort( int port );
	
	void setPort( int port, DiagnosticControlState settings );

	DiagnosticControlState getPortSetting( int id );
	void setPortSetting( int id, DiagnosticControlState settings );
}
