/*
 * Binds a port location key and a display name to a ValueResolver that turns them into an object
 * on demand. Once an instance is marked unknown, getKey returns the unknown-interface marker and
 * toString returns Unknown, while getName and resolve keep using the stored key and name. Ordering
 * puts non-aux ports before aux ports, compares aux ports by name and compares the rest by key.
 * Equality and hash code depend only on the key, so the key should not change while an instance
 * sits in a hash-based collection.
 */
package unnamed;

public final class NamedReference
    implements ResolvableName
{

    public NamedReference(PortLocation port, String label, ValueResolver resolver)
    {
        known = true;
        Assertions2.requireNonNull(port, label, resolver);
        key = port;
        name = label;
        this.resolver = resolver;
    }

    public final PortLocation getKey()
    {
        if(!isKnown())
            return PortLocation.UNKNOWN_INTERFACE;
        else
            return key;
    }

    public String getName()
    {
        return name;
    }

    public final String toString()
    {
        if(!isKnown())
            return "Unknown";
        else
            return name;
    }

    public boolean isKnown()
    {
        return known;
    }

    public final void setKnown(boolean known)
    {
        this.known = known;
    }

    public void setKey(PortLocation key)
    {
        this.key = key;
    }

    public void setName(String name)
    {
        Assertions2.requireNonNull((Object) name);
        this.name = name;
    }

    public int compareTo(Object other)
    {
        if(!(other instanceof ResolvableName))
            return 0;
        ResolvableName that = (ResolvableName)other;
        if(PortLocation.isAuxPort(key) != PortLocation.isAuxPort(that.getKey()))
            if(PortLocation.isAuxPort(key))
                return 1;
            else
                return -1;
        if(PortLocation.isAuxPort(that.getKey()))
            return name.compareTo(that.getName());
        else
            return key.compareTo(that.getKey());
    }

    public Object resolve()
    {
        return resolver.resolve(key, name);
    }

    public boolean equals(Object other)
    {
        // Keys are compared by identity, not with equals.
        return other instanceof NamedReference && ((NamedReference)other).key == key;
    }

    public int hashCode()
    {
        return key.hashCode();
    }

    public PortLocation key;
    public String name;
    private boolean known;
    private ValueResolver resolver;

}
