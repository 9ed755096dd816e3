package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This class represents a list of monitoring items. 
 * <p>
 * The item list maintains an active link to the configuration model by keeping a reference to the card
 * container node.
 * 
 *
 * @see AbstractSensor
 */
public abstract class ItemList extends AbstractSensor implements IndexedCollection
{
    /**
     * The non-null container for physical locations.
     */
    private final ComponentContainer config;
    
    /**
     * The non-null current item list that was set
     */
    private FilterSpec[] items = new FilterSpec[0];
    
    /**
     * The non-null item list for physical records
     */
    private final List itemList = new ArrayList();



    /**
     * The container becomes both a dependency and a child of this sensor.
     */
    public ItemList(String name2, ComponentContainer n1)
    {
        super(name2);
        Assertions2.requireNonNull(n1);
        
        this.config = n1;
        this.addDependency((Identifiable)this.config);
        this.addChild((BaseSettings)this.config);
    }

    /**
     * Counts the rebuilt list, which can be longer than the array passed to setItems.
     */
    public final int getSize()
    {
        return this.itemList.size();
    }

    public final FilterSpec getItem(int index1)
    {
        return (FilterSpec)this.itemList.get(index1);
    }

    /**
     * This method is called to determine if the items of this list accept the given context. Every
     * node of the context that has an item in this list must be accepted by that item.
     * 
     * @param context 
     * This non-null selectable context describes the selectable context to match items against.
     * 
     * @return
     * Return true if every matching item accepts the given context.
     */
    public final boolean matches(MatchContext context)
    {
        // Locations without an item are skipped, and an empty circuit array matches.
        boolean result = true;
        
        PhysicalLocation[] networks = context.getCircuits();
        
        for (int nodeIndex = 0; nodeIndex < networks.length; nodeIndex++){
            // Must be a defined item.
            PhysicalLocation network = networks[nodeIndex];
            FilterSpec item = this.findItemFor(network);
            
            if (item != null)
                result = result && item.accepts(context.getItemContext(), context.getInfoType(), context.getPortCount(ConnectionType.STANDARD)); 
            
            // Break as soon as possible.
            if (!result) break;
        }
         
        return result;
    }
    
    /**
     * This method is called to find a specific item based on given selectable. The item returned must
     * be represented in this given list directly for the item to be found.
     * 
     * @param selectable
     * This non-null selectable item is searched for.
     * 
     * @return
     * This looks through the items and finds one that matches the given selectable. If this item does
     * not contain the given selectable this method will return null.
     * 
     * @throws IllegalArgumentException
     * Thrown if the given selectable is for an item that is not a physical location. 
     */
    public FilterSpec findItem(Circuit selectable)
    {
        Assertions2.requireNonNull(selectable);
        
        // A circuit that is not a physical location is resolved by name through the container. A
        // null from findNode also fails isItem, so unknown names throw too.
        if (!this.isItem(selectable)) {
            selectable = this.config.findNode(selectable.getName());
            if (!this.isItem(selectable)) 
                throw new IllegalArgumentException();
        }
        // May still return null when the location has no item.
        FilterSpec result = this.findItemFor((PhysicalLocation)selectable);
        
        return result;
    }

    
    /**
     * A convenience method for finding a node based on given name.
     * 
     * @param name1 
     * A non-null name.
     * 
     * @return That physical location.
     */
    public PhysicalLocation findByName(String name1)
    {
        return this.config.findNode(name1);
    }
    
    /**
     * Subclasses can call this to initialize the performance management item list.
     * 
     * @param items1 
     * A non-null list of non-null elements.
     */
    public final void setItems(FilterSpec[] items1)
    {
        Assertions2.requireNonNullElements(items1,false);
        
        // Arrays.equals compares element by element. Equal contents skip the rebuild and the
        // update, but resumeNow runs either way.
        if (!Arrays.equals(this.items, items1)) {
            this.items = items1;
            this.rebuildItems();
           
            // Keep the display synchronized with the data.
            this.fireUpdate();
        }
        
        this.resumeNow();
    }

//------------------------------------------------------------------------
// CALLBACK METHODS
//------------------------------------------------------------------------

    /**
     * Interface implementation.
     */
    public void onStart()
    {
        this.fireUpdate();
        this.resumeNow();
    }

    /**
     * Do nothing.
     */
    public void onStop()
    {
        
    }

    /**
     * Do nothing.
     */
    public void onRateChanged(int index1)
    {
        
    }

    public void onRefresh()
    {
        this.rebuildItems();
    }

    public void onEvent(EventAttributes event1)
    {
        this.rebuildItems();
    }

   //------------------------------------------------------------------------
    // UTILITY METHODS
    //------------------------------------------------------------------------

    /**
     * Only physical locations can be items of this list. This type checks a selectable before
     * it is looked up.
     * 
     * @param selectable 
     * A non-null selectable to type check.
     */
    private boolean isItem(Circuit selectable)
    {
        return selectable instanceof PhysicalLocation;
    }

    private FilterSpec findItemFor(PhysicalLocation network)
    {
        Assertions2.requireNonNull(network);
        
        int count = this.getSize(); 
        FilterSpec result = null;
        
        // Look for a match.
        for (int i = 0; i < count; i++) {
            FilterSpec item = this.getItem(i);
            // This is an identity comparison; when several items share a location, the first one
            // wins.
            if (item.getNetwork() == network) {
                result = item;
                break;
            }
                
        }
        
        return result;
    }
    /**
     * Rebuilds the item list from the items that were set and the components of the container.
     * Every matching component that has no item gets a default one.
     */
    private synchronized void rebuildItems()
    {
        // Let the current and default be the same.
    	this.itemList.clear();
    	// Items set by setItems come first, in their order, and are kept even when their location
    	// is no longer in the container.
    	this.itemList.addAll(Arrays.asList(this.items));
    	
        // Get a list of detected physical locations. Set all items to default.
        List definitions1 = new ArrayList();
        Definition[] circuits = this.config.getAllComponents();
        
        for (int num = 0; num < circuits.length; num++) {
            Definition definition = circuits[num];
            // Only RAC cards contribute locations.
            if (definition.getDefinition() == CardType.RAC)
                definitions1.add(definition.getSettings());
        
        }
    	
        // List.remove(Object) uses equals and drops only the first occurrence.
        for (int i = 0; i < this.itemList.size(); i++)
            definitions1.remove(((FilterSpec)this.itemList.get(i)).getNetwork());
            
        // Remaining items are new.
        for (int j = 0; j < definitions1.size(); j++) {
            PhysicalLocation port = (PhysicalLocation)definitions1.get(j);
            // Defaults are appended after the set items, flagged false with every other argument
            // null.
            this.itemList.add(new FilterSpec(port,false, null, null, null, null));
        }
        
        return;
    }

}
