package unnamed;

/**
 * An item list whose items are set to a single default item.
 *
 * 
 */
public class DefaultItemList extends ItemList {

    /**
     * The non-null default item.
     */
    private FilterSpec defaultItem;
    
    public DefaultItemList(String name2, ComponentContainer n1)
    {
        super(name2, n1);
        
        // Set in the constructor so onStart never installs a null item.
        this.initDefaultItem();
    }

    /**
     * Resets the items to the default item before reloading.
     */
    public void onStart()
    {
        // Each start discards items set earlier and restores the single default before the
        // superclass runs.
        this.setItems(new FilterSpec[]{this.defaultItem});
        super.onStart();
    }

    /**
     * Does nothing.
     */
    public void onRunningChanged(boolean visible1)
    {
        
    }
    
    private void initDefaultItem()
    {
        this.defaultItem = new FilterSpec(
                PhysicalLocation.SLOT1_TERTIARY,
                true,
                TributaryRate.OC192_1, 
                LicenseLevel.TERMINAL,
                TributaryRate.E1_16,
                LicenseLevel.SECONDARY);
        
    }

}
