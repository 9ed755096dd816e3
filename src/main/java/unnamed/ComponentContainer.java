/*
 * Keeps a LocationRegistry of physical locations and the definitions attached to each, and answers
 * port, connector and component lookups from it. The set of locations is reloaded from the
 * SlotHolder in onPrepare. Channel definitions and flags are reloaded from the ChannelSource3
 * whenever that source raises an event. Every mutating path follows the same order: assert that no
 * dirty flag is left over, change the registry, then consume the dirty flag to bump the revision
 * and call setChanged. findPort looks in the registry first and falls back to the optional
 * Provider2 listener.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ComponentContainer extends ModelNode
        implements PortService, PortModel, ComponentVisitor, Refreshable {

    /**
     * Single store behind every lookup; its dirty flag, consumed in fireIfChanged, is what decides
     * whether a change is reported.
     */
    private final LocationRegistry nodes = new LocationRegistry();
    /**
     * Optional fallback resolver; while it is null, findPort skips its second pass.
     */
    private Provider2 listener = null;
    private final ChannelSource3 factory;
    private final SlotHolder registry;
    /**
     * Grows by one each time fireIfChanged consumes a dirty flag, and getPortCount returns it.
     */
    private int revision = 0;


    /**
     * Both collaborators are required and registered as dependencies; the factory is also added as
     * a child.
     */
    public ComponentContainer(String title,
                                 SlotHolder registry,
                                 ChannelSource3 factory) {
        super(title);
        Assertions2.requireNonNull(registry, factory);
        this.factory = factory;
        this.registry = registry;
        addDependency(registry);
        addDependency(factory);
        addChild(factory);
    }

    public void setListener(Provider2 newListener) {
        Assertions2.requireNonNull(newListener);
        this.listener = newListener;
    }

    public PhysicalLocation[] getPorts(){
        return nodes.getLocations();
    }

    /**
     * Example: if "A" matches locations L1 < L2 and only L2's definition accepts the address, the
     * first pass returns L2's definition and the listener is never asked. If neither location
     * matches, the listener is tried on L1 and then L2, and the first non-null answer wins. With
     * no answer from either pass, an IllegalArgumentException is thrown.
     */
    public Definition findPort(String portName, ObjectId address) {
        Assertions2.requireNonNull(portName, address);
        Definition result = null;
        PhysicalLocation[] matches = findNodesNamed(portName);
        for (int i = 0; i < matches.length; i++){
            Definition item = getPortInfo(matches[i]);
            if (item != null && item.getPolicyData().matches(address)) {
                result = item;
                break;
            }
        }
        if (result == null && listener != null) {
            for (int i = 0; i < matches.length; i++){
                PhysicalLocation location = matches[i];
                Definition item = listener.resolve(location, address);
                if (item != null) {
                    result = item;
                    break;
                }
            }
        }
        if (result != null) {
            return result;
        }
        throw new IllegalArgumentException(
            "Component not found for '"+portName+"'->"+matches+", "+address);
    }

    /**
     * A location counts as valid only when the registry holds a "last" definition for it, the same
     * one getConnector returns.
     */
    public boolean isValidType(PhysicalLocation location) {
        return getConnector(location) != null;
    }

    public Definition getPortInfo(PhysicalLocation location) {
        return nodes.getOther(location);
    }

    public Definition getPortStatus(PhysicalLocation location) {
        return nodes.getValueOf(location);
    }

    public Definition getConnector(PhysicalLocation location) {
        return nodes.getLast(location);
    }

    public boolean supportsType(PhysicalLocation location) {
        return nodes.isFlagged(location);
    }

    /**
     * Passes true to fireIfChanged, so a change here is reported as structural.
     */
    public void reset(PhysicalLocation location) {
        checkNoPendingChanges();
        nodes.updateLocation(location);
        fireIfChanged(true);
    }

    public boolean isActive(PhysicalLocation location) {
        return nodes.isReady(location);
    }

    /**
     * Reloads the location set before the superclass prepares; the change is reported as
     * non-structural.
     */
    public void onPrepare() {
        checkNoPendingChanges();
        nodes.setLocations(registry.getSlots());
        fireIfChanged(false);
        super.onPrepare();
    }

    public void setComponents(Definition[] items) {
        checkNoPendingChanges();
        nodes.updateCurrent(items);
        fireIfChanged(true);
    }

    /**
     * Skips locations without an "other" definition and sorts the rest; the definitions must be
     * mutually Comparable or Collections.sort throws ClassCastException.
     */
    public Definition[] getAllComponents() {
        List addedInfos = new ArrayList();
        PhysicalLocation[] locations = nodes.getLocations();
        for (int i = 0; i < locations.length; i++){
            Definition item = nodes.getOther(locations[i]);
            if (item != null)
                addedInfos.add(item);
        }
        return toSortedArray(addedInfos);
    }

    public ConfigSpec getContext() {
        return registry.getMode();
    }

    public PhysicalLocation findNode(String portName) {
        return registry.findSlot(portName);
    }

    public ComponentState getCircuit(PhysicalLocation location) {
        return factory.findChannel(location);
    }

    /**
     * Intentionally does nothing; only clearDisplay acts on the factory.
     */
    public void refreshDisplay() {
    }

    public void clearDisplay() {
        factory.clearChannels();
    }

    /**
     * Results come back in natural order, so findPort always tries matching locations from lowest
     * to highest.
     */
    private PhysicalLocation[] findNodesNamed(String portName) {
        Assertions2.requireNonNull((Object) portName);
        List matched = new ArrayList();
        PhysicalLocation[] allNodes = nodes.getLocations();
        for (int i = 0; i < allNodes.length; i++) {
            PhysicalLocation physicalLocation = allNodes[i];
            if (physicalLocation.matchesName(portName)) {
                matched.add(physicalLocation);
            }
        }
        Collections.sort(matched);
        PhysicalLocation[] result = new PhysicalLocation[matched.size()];
        matched.toArray(result);
        return result;
    }

    /**
     * The source is compared by identity, so only events from this container's own factory trigger
     * a rebuild.
     */
    public void onEvent(EventAttributes event) {
        if (event.getSource() == factory) {
            rebuild();
        }
    }

    /**
     * The reload and both notifications run between setSuspended2(true) and setSuspended2(false).
     * fireUpdate is called even when the reload left the registry unchanged.
     */
    private void rebuild() {
        setSuspended2(true);
        checkNoPendingChanges();
        reloadComponents();
        fireIfChanged(false);
        fireUpdate();
        setSuspended2(false);
    }

    /**
     * consumeDirty runs inside the assert, so the leftover flag is consumed and checked only when
     * assertions are enabled.
     */
    private void checkNoPendingChanges() {
        assert !nodes.consumeDirty() : "Previous changes have occured!";
    }

    /**
     * However many registry edits happened since the last call, the revision rises by at most one
     * per call.
     */
    private void fireIfChanged(boolean structureChanged) {
        if (nodes.consumeDirty()) {
            incrementRevision();
            setChanged(structureChanged);
        }
    }

    private void incrementRevision() {
        revision++;
    }

    /**
     * Replaces the target definitions with the factory's channels, then copies each channel's flag
     * into the registry under the location given by its settings. The assert requires the factory
     * to find a channel for every definition it just returned.
     */
    private void reloadComponents() {
        Definition[] allItems = factory.getChannels();
        nodes.updateTarget(allItems);
        for (int i = 0; i < allItems.length; i++) {
            Definition item = allItems[i];
            ComponentState entry =
                factory.findChannel(item.getSettings());
            assert entry != null;
            nodes.setFlag(item.getSettings(), entry.getFlag());
        }
    }

    /**
     * Same walk as getAllComponents, but reads each location's "last" definition.
     */
    public Definition[] getConnectors() {
        List connectors = new ArrayList();
        PhysicalLocation[] locations = nodes.getLocations();
        for (int i = 0; i < locations.length; i++){
            Definition info = nodes.getLast(locations[i]);
            if (info != null)
                connectors.add(info);
        }
        return toSortedArray(connectors);
    }

    /**
     * Returns the change revision, not a number of ports.
     */
    public int getPortCount() {
        return revision;
    }

    /**
     * Sorts the caller's list in place before copying it into the array.
     */
    private Definition[] toSortedArray(List addedInfos) {
        Collections.sort(addedInfos);
        Definition[] newdata = new Definition[addedInfos.size()];
        addedInfos.toArray(newdata);
        return newdata;
    }
}
