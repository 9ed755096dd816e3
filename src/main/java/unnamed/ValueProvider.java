package unnamed;

/**
 * Provider that also gives access to a location pair.
 */
public interface ValueProvider extends Provider
{
	/**
	 * @return the location pair
	 */
	PhysicalLocationPair getTimeSource();
}
