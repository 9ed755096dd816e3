/*
 * Describes connector definitions by physical location, the supported locations, a port count and
 * type checks.
 */
package unnamed;

public interface PortModel extends Identifiable, BaseSettings {

	Definition getConnector( PhysicalLocation type );
	Definition[] getConnectors();

	PhysicalLocation[] getPorts();

	boolean supportsType( PhysicalLocation type );

	int getPortCount();

	boolean isValidType( PhysicalLocation type );

}
