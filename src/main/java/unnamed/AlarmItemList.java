package unnamed;

/**
 * Interface for lists of alarm items.
 */
public interface AlarmItemList extends BaseSettings,
		Configurable, Identifiable {
	/**
	 * Returns the items in the list.
	 * 
	 * @return the collection of items for this source.
	 */
	public AlarmType[] getItems();
}
