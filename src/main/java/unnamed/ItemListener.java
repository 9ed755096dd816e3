package unnamed;

/**
 * This interface defines the method that consumers of item events implement.
 */
public interface ItemListener extends EventSource2,AlarmNotifier,AlarmListener
{
    /**
     * Callback method from a source that generated an event.
     * 
     * @param event1 A non-null source ordered item event.
     */
    public void updateItem(OrderedItem event1);
}
