package unnamed;

public interface RouteMatcher extends ValueProvider2 {

    public abstract void refresh();

    public abstract int getCount();

    public abstract boolean matches(AddressValue destination,
            AddressValue mask, PortLocation port, AddressValue nextHop);

    public abstract PortLocation getInterface(int rule);

}
