package unnamed;

/**
 * A container of components.
 */
public interface ComponentContainer2 extends Configurable,Identifiable{

	/**
	 * @return all the components
	 */
	public Definition[] getComponents();

	/**
	 * Tells whether getComponents has anything to return.
	 */
	public boolean hasComponents();

}
