package unnamed;

/**
 * Interface defining what requirements must be met by implementations to support job dispatching.
 *
 */
public interface JobDispatcher extends NodeVisitor {
   /**
    * Accepts a list of work items to be issued to the provider and returns the resulting
    * {@link BindingContext}.
    *
    * @param ids Array of work items describing which listener will subscribe to which setting.
    * @param component the component, or null for the terminal itself.
    * @return The processed list of work items, subscribed to a certain key.
    */
   BindingContext findModels(ModelKey[] ids, Selectable component);

   /**
    * Revert any references to the given subscription.
    *
    * @param sub processed list of work items, subscribed to a certain key.
    */
   void release(Object sub);

   /**
    * Put the models of the given subscription.
    *
    * @param subScription The subscription.
    * @param jobs The result of running {@link JobDispatcher#findModels(ModelKey[], Selectable)}.
    * @param jobs2 Jobs to be performed when an event is received.
    */
   void putModels(Object subScription, BindingContext jobs, Change[] jobs2);

   /**
    * Put the given models for the given subscription.
    *
    * @param subscription the subscription.
    * @param models models corresponding to the given subscription.
    * @param jobListeners listeners associated with the models.
    */
   void putModels(Object subscription, BaseSettings[] models, Change[] jobListeners);

   /**
    * Refresh updates the descriptor.
    */
   void refresh();

   /**
   * Returns true if this descriptor is active.
   *
   * @return true if this descriptor is active.
   */
   boolean isActive();

   /**
   * Start the dispatcher.
   *
   * @param listener Listener to start with.
   */
   void start(Change listener);

   /**
    * Stops the dispatcher.
    */
   void shutdown();

   /**
    * Return true, if this dispatcher is open.
    *
    * @return true, if this dispatcher is open.
    */
   boolean isOpen();
}
