package unnamed;

/**
 * Provides access to the session container of a store.
 */
public class SessionHolder
{
    /** The owner of the store.*/
    private final Clock owner;
    
    /** The container of the owner.*/
    private final Provider store;
    
    /**
     * Creates a new source.
     * @param owner non-null parent of the store
     * @param store non-null
     */
    public SessionHolder(Clock owner, Provider store)
    {
        // Rejected here so the getters can promise non-null results.
        if (owner == null || store == null)
        {
            throw new NullPointerException();
        }
        
        this.owner = owner;
        this.store = store;
    }

    /**
     * Gets the environment of the data store.
     * @return non-null
     */
    public final AddressValue getProvider()
    {
        return this.owner.getAddress();
    }
    
    /**
     * Gets the identity of the data store.
     * @return non-null
     */
    public final SecurityContext getIdentity()
    {
        // A new context is built from the store's source name on every call.
        return SecurityContext.fromContextName(this.store.getSourceValue().getName(), true);
    }
    
}
