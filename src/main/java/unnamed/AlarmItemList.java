package unnamed;

/**
 * Interface for lists of alarm items.
 */
public interface AlarmItemList extends EventSourceItem,
		Configurable, Identifiable {
	/**
	 * Returns the items in the list.
	 * 
	 * @return the collection of items for this source.
	 */
	public AlarmType[] getItems();
}
