/*
 * Holds the source, destination, medium and target of one address route, with value equality over
 * all four.
 */
package unnamed;

/**
 * Contains an address route.
 */
public class Route {
    /**
     * No method here reassigns these fields after construction, and any of them may be null.
     */
    private AddressValue source;
    private AddressValue destination;
    private PortLocation medium;
    private AddressValue target;

    public Route(AddressValue source, AddressValue destination,
                 PortLocation medium, AddressValue target) {
        this.source = source;
        this.destination = destination;
        this.medium = medium;
        this.target = target;
    }

    public AddressValue getSource() {
        return source;
    }

    public AddressValue getDestination() {
        return destination;
    }

    public PortLocation getMedium() {
        return medium;
    }

    public AddressValue getTarget() {
        return target;
    }

    /**
     * Two routes are equal when each of the four fields is equal, with null matching only null;
     * the order of the checks does not affect the result.
     */
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof Route))
            return false;
        Route rhs = (Route) o;
        if (source != null ? !source.equals(rhs.source) : rhs.source != null)
            return false;
        if (medium != null ? !medium.equals(rhs.medium) : rhs.medium != null)
            return false;
        if (target != null ? !target.equals(rhs.target) : rhs.target != null)
            return false;
        if (destination != null ? !destination.equals(rhs.destination) :
                rhs.destination != null)
            return false;
        return true;
    }

    public int hashCode() {
        // Uses the same four fields as equals, so equal routes hash equally. Each step multiplies
        // by 29 and adds the field's hash, with null counting as 0, so an all-null route hashes to
        // 0.
        int hash = 0;
        hash = 29 * hash + (source != null ? source.hashCode() : 0);
        hash = 29 * hash + (destination != null ? destination.hashCode() : 0);
        hash = 29 * hash + (medium != null ? medium.hashCode() : 0);
        hash = 29 * hash + (target != null ? target.hashCode() : 0);
        return hash;
    }
}
