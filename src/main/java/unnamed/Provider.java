package unnamed;

/**
 * Supplies a source value.
 */
public interface Provider
{
	/**
	 * @return the source value
	 */
	Circuit getSourceValue();
}
