package unnamed;

/**
 * An indexed collection of FilterSpec objects.
 *
 */
public interface IndexedCollection extends Identifiable, BaseSettings {
    /** Get the number of FilterSpec objects defined in the collection*/
    public int getSize();
    /**
     * Get the Filter object contained in the collection at a given index.
     * 
     * @param index   The index of the item.
     */
    public FilterSpec getItem(int index);
}
