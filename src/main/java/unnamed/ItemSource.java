package unnamed;

/**
 * Provides information necessary to generate the menus.
 */
public interface ItemSource
{
    /**
     * Gets the label to give given item.
     * @param item not null
     * @return non-null
     */
    public String getLabel(IpAddressRange item);

    /** Ensures the items are up to date.*/
    public void refresh12();

    /** Forgets the items before they are read again. */
    public void clearEntries();
    
    /**
     * Gets the items and labels to use in the dropdowns.  
     * @return non-null sequence of cached items.
     */
    public IpAddressRange[] getItems();
}
