package unnamed;

/** Just like provider except that it knows what type of connector it
  * represents
*/
public interface PortProvider extends Provider {
	
	/**
	 * Returns a PhysicalLocation, the same type that ConnectionRules pairs.
	 */
	PhysicalLocation getSecondaryRoute();

}
