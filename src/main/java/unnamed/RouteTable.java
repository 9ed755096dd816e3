/*
 * Keeps an editable list of routes, each holding two addresses, an interface and a third address,
 * and tracks routes whose interface is not yet known. Setters change a field only when the new
 * value differs and then mark the table changed. When the port collection reports an event, routes
 * with unknown interfaces are grouped by their interface's resolve() key, and any port now
 * resolving to one of those keys is set on the waiting routes. initColumns and onRefresh discard
 * these pending groups.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Contains a table of routes.
 */
public class RouteTable extends ModelNode implements ValueProvider2, RouteMatcher
{
    /**
     * Holds RouteData objects; a row index is the position in this list.
     */
    private final List routes = new ArrayList();
    /**
     * Maps an interface's resolve() value to the list of routes waiting for a port with that key.
     */
    private final Map routesByKey = new HashMap();

    private PortCollection ports;

    public RouteTable(String name, PortCollection interfaces)
    {
        super(name);

        Assertions2.requireNonNull(interfaces);
        ports = interfaces;

        addDependency(ports);
        addChild(ports);
        setForwarding(false);
    }

    public void initColumns()
    {
        routesByKey.clear();
        super.initColumns();
    }

    public void onRefresh()
    {
        routesByKey.clear();
        super.onRefresh();
    }

    public void setFirstAddress(int index, AddressValue prefix)
    {
        Assertions2.requireNonNull(prefix);
        // routeAt throws IndexOutOfBoundsException for a bad index before anything changes; an
        // equal value leaves the change flag untouched.
        if (!routeAt(index).getFrom().equals(prefix))
        {
            routeAt(index).setFrom(prefix);
            setChanged(true);
        }
    }

    public void setSecondAddress(int index, AddressValue destination)
    {
        Assertions2.requireNonNull(destination);
        if (!routeAt(index).getTo().equals(destination))
        {
            routeAt(index).setTo(destination);
            setChanged(true);
        }
    }

    public void setInterface(int index, ResolvableName iface)
    {
        Assertions2.requireNonNull(iface);
        if (!routeAt(index).getRoute().equals(iface))
        {
            routeAt(index).setRoute(iface);
            setChanged(true);
        }
    }

    public void setMask(int index, AddressValue mask)
    {
        Assertions2.requireNonNull(mask);
        if (!routeAt(index).getVia().equals(mask))
        {
            routeAt(index).setVia(mask);
            setChanged(true);
        }
    }

    public AddressValue getSample(int index)
    {
        return routeAt(index).getFrom();
    }

    public AddressValue getMinimum(int index)
    {
        return routeAt(index).getTo();
    }

    public ResolvableName getInterface2(int index)
    {
        return routeAt(index).getRoute();
    }

    public AddressValue getMaximum(int index)
    {
        return routeAt(index).getVia();
    }

    public Object[] removeRoute(int index)
    {
        Object[] deleted = new Object[4];

        deleted[0] = getSample(index);
        deleted[1] = getMinimum(index);
        deleted[2] = getInterface2(index);
        deleted[3] = getMaximum(index);

        routes.remove(index);
        setChanged(true);

        return deleted;
    }

    public void addRoute()
    {
        routes.add(createRoute());
        setChanged(true);
    }

    private RouteData createRoute()
    {
        return new RouteData(AddressValue.parse("0.0.0.0"), AddressValue.parse("255.255.255.255"), ports.findPort(PortLocation.ETHERNET), AddressValue.parse("0.0.0.0"));
    }

    public void refresh9()
    {
        // Empties the rows without marking the table changed and leaves pending groups in
        // routesByKey.
        routes.clear();
    }

    public int getCount()
    {
        return routes.size();
    }

    /**
     * Appends a route with the given values when the port collection has a port for iid and
     * returns true; otherwise the table is left alone and false is returned.
     */
    public boolean matches(AddressValue sample, AddressValue minimum, PortLocation iid, AddressValue maximum)
    {
        ResolvableName routeInterface = ports.findPort(iid);
        if (routeInterface != null)
        {
            addRoute();
            // The new row is the last one: with three rows before the call it sits at index 3.
            int last = getCount() - 1;
            setFirstAddress(last, sample);
            setSecondAddress(last, minimum);
            setInterface(last, routeInterface);
            setMask(last, maximum);
            return true;
        }

        return false;
    }

    public ResolvableName[] getInterfaces()
    {
        return ports.getPorts();
    }

    public PortLocation getInterface(int delta)
    {
        return getInterface2(delta).getKey();
    }

    /**
     * Handles changes of the port collection.
     */

    public void onEvent(EventAttributes event)
    {
        if (event.getSource() == ports)
        {
            // Grouping runs first so relinkRoutes also sees routes whose interface is unknown at
            // this event; the table is marked changed on every port event.
            collectUnresolved();
            relinkRoutes();
            setChanged(true);
        }
        super.onEvent(event);
    }

    private void relinkRoutes()
    {
        if (routesByKey.size() > 0)
        {
            for (int i = 0; i < ports.getPorts().length; ++i)
            {
                ResolvableName iface = ports.getPorts()[i];
                // A port matches by resolve() key: routes waiting under key K get this port and K
                // is removed, so each group is relinked once.
                if (routesByKey.containsKey(iface.resolve()))
                {
                    List points = (List)routesByKey.get(iface.resolve());
                    for (Iterator it = points.iterator(); it.hasNext(); )
                    {
                        RouteData point = (RouteData)it.next();
                        point.setRoute(iface);
                    }
                    routesByKey.remove(iface.resolve());
                }
            }
        }
    }

    private void collectUnresolved()
    {
        for (Iterator iterator = routes.iterator(); iterator.hasNext(); )
        {
            RouteData route = (RouteData)iterator.next();
            if (!route.getRoute().isKnown())
            {
                List unresolved = (List)routesByKey.get(route.getRoute().resolve());
                if (unresolved == null)
                {
                    unresolved = new ArrayList();
                    routesByKey.put(route.getRoute().resolve(), unresolved);
                }
                // The map outlives a single event, so this check stops a route from being queued
                // twice across repeated events.
                if (!unresolved.contains(route))
                {
                    unresolved.add(route);
                }
            }
        }
    }

    private RouteData routeAt(int index)
    {
        return (RouteData)routes.get(index);
    }
}
