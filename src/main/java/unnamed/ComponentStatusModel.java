package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Base class for status models of the components of a container. Subclasses
 * must supply the container.
 */

public abstract class ComponentStatusModel extends
        AbstractSensor {
    /** The container whose components this object tracks. */
    private ComponentContainer2 rootComponent;

    /** Mapping of root components to offsets (index's). */
    private Map indexes = new HashMap();

    /** Mapping of root components to status objects. */
    private Map statuses = new HashMap();

    /**
     * Basic constructor.
     * 
     * @param name
     *            the name to use for the status provider
     * @param rootComponent
     *            the root-level component that this object is for
     */
    public ComponentStatusModel(String name,
            ComponentContainer2 rootComponent) {
        // The root must be non-null. It is checked before being stored or registered as a
        // dependency, so every later call can use it directly.
        super(name);
        if (rootComponent == null) {
            throw new NullPointerException();
        }
        this.rootComponent = rootComponent;

        addDependency(this.rootComponent);
    }

    /**
     * {@inheritDoc} Note that this just acquires any subcomponents of the
     * root-level component.
     */
    public Definition[] getChildComponents() {
        // Components are only requested when the root reports it has some. Otherwise an empty
        // array is returned, which makes every component unknown to checkKnown.
        return rootComponent.hasComponents()
               ? rootComponent.getComponents()
               : new Definition[0];
    }

    /** {@inheritDoc} */
    public int getIndex(Definition comp) {
        // A known component whose index was never set has no map entry, so the unboxing below
        // throws NullPointerException.
        checkKnown(comp);
        return ((Integer) indexes.get(comp)).intValue();
    }

    /** {@inheritDoc} */
    public SoftwareStatus getStatus(Definition comp) {
        // A known component whose status was never set gives null here.
        checkKnown(comp);
        return (SoftwareStatus) statuses.get(comp);
    }

    /** {@inheritDoc} */
    public boolean hasAlarm() {
        // Only FAILED_TRANSFER and ACTIVATING count as alarms. With no statuses set, the answer is
        // false.
        for (Iterator itr = statuses.values().iterator(); itr.hasNext();) {
            SoftwareStatus status = (SoftwareStatus) itr.next();
            if (status == SoftwareStatus.FAILED_TRANSFER
                || status == SoftwareStatus.ACTIVATING) {
                return true;
            }
        }
        return false;
    }

    /** Returns whether every component has an OK software status. */
    public boolean allOk() {
        // Only components that have had a status set are checked. With none set, the answer is
        // true.
        for (Iterator itr = statuses.values().iterator(); itr.hasNext();) {
            SoftwareStatus status = (SoftwareStatus) itr.next();
            if (status != SoftwareStatus.SOFTWARE_OK) {
                return false;
            }
        }
        return true;
    }

    // **************************** Local methods
    /**
     * Sets the index for the supplied component.
     * 
     * @param comp
     *            the component whose index is to be set.
     * @param newIndex
     *            an index value indicating the sensor index, or &minus;1 if
     *            there is no offset.
     * @throws IllegalArgumentException
     *             if the component is unknown.
     * @throws IllegalArgumentException
     *             if the index value is less than &minus;1 or greater than
     *             &nbsp;100.
     */
    public final void setIndex(Definition comp, int newIndex) {
        checkKnown(comp);
        // The accepted range is -1 to 100 inclusive, where -1 means no offset. For example, 0 and
        // 100 pass, while -2 and 101 throw.
        if (newIndex < -1 || newIndex > 100) {
            throw new IllegalArgumentException();
        }
        indexes.put(comp, new Integer(newIndex));
    }

    /**
     * Sets the status for the supplied component.
     * 
     * @param comp
     *            the component whose status is to be set.
     * @param newStatus
     *            the status indicating the state of the component.
     * @throws IllegalArgumentException
     *             if the component is unknown.
     */
    public final void setStatus(Definition comp, SoftwareStatus newStatus) {
        checkKnown(comp);
        // The unknown-component check runs first, so an unknown component with a null status gives
        // IllegalArgumentException, not NullPointerException.
        if (newStatus == null) {
            throw new NullPointerException();
        }
        statuses.put(comp, newStatus);
    }

    /**
     * Checks whether the supplied component is known by this object.
     * 
     * @throws IllegalArgumentException
     *             if the component is unknown.
     */
    private void checkKnown(Definition comp) {
        // The child list is fetched again on each check, so membership follows the root's current
        // components. It uses equals() through List.contains.
        if (!Arrays.asList(getChildComponents()).contains(comp)) {
            throw new IllegalArgumentException("Component '" + comp
                                               + "' not known.");
        }
    }

    // **************************** Abstract implementations
    /** {@inheritDoc} This method intentionally isn't final, so subclasses can override, if needed. */
    public void deactivate() {
    }

    /**
     * {@inheritDoc} This method intentionally isn't final, so subclasses can override, if
     * needed.
     */
    public void onRateChanged(int slot) {
    }

    /** {@inheritDoc} */
    public void onRefresh() {
        // A refresh does exactly what resetState does.
        resetState();
    }

    /** {@inheritDoc} */
    public void resetState() {
        // Activation runs before the update is fired, so listeners are notified only after
        // activate() has returned.
        activate();
        fireUpdate();
    }
}
