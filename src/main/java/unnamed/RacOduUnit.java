/*
 * Represents a device built from one RAC and one ODU component, with a name suffix appended to its
 * label. Location queries combine the circuits of an inner ClockDevice built from the RAC with the
 * ODU component's settings, and map a location back to the card type of the matching component.
 * Status comes from a unit controller obtained at construction. start registers this object for
 * the controller's events, onStopped removes it, and each change fires an update.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A paired RAC and ODU unit.
 */
public class RacOduUnit extends ClockDevice implements TimeEvents {

    private Selectable racOduDelegate;
    
    private Definition racComponent;
    private Definition oduComponent;
    
    private final UnitController unitController;
    private final String unitName;

    public RacOduUnit(String name, ProtectionRole role, Clock context,
                    Definition rac, Definition odu, String suffix,
                    Processor thread, TreeNode2 hierarchy) {
        super(name, role, context, rac, thread, hierarchy);
        Assertions2.requireNonNull(context,suffix);
        // Runs after the super constructor, so an invalid RAC or ODU fails only once the base
        // device has been built from rac.
        verifyComponents(rac,odu);

        // A second ClockDevice built with the same arguments as the base; it supplies the circuits
        // and the source value.
        this.racOduDelegate = new ClockDevice(name, role, context, rac, thread, 
                                                 hierarchy);
        this.racComponent = rac;
        this.oduComponent = odu;
        this.unitName = suffix;
        // Looks up the link details controller for this role. Its state becomes the status, and it
        // is registered as a flagged dependency.
        this.unitController = (UnitController) connect(ModelName.linkDetailsModel,
                                                    role, true);
        assert (unitController != null);
        addFlaggedDependency(this.unitController, true);
    }

    /**
     * A null component, a RAC whose definition is not CardType.RAC, or an ODU whose definition is
     * not CardType.ODU each fail with IllegalArgumentException.
     */
    private void verifyComponents(Definition rac, Definition odu) {
        if (rac == null || odu == null) {
            throw new IllegalArgumentException(
                "rac and odu components must be set");
        } else if (rac.getDefinition() != CardType.RAC) {
            throw new IllegalArgumentException(
                "RAC component is not a RAC (" + rac + ")");
        } else if (odu.getDefinition() != CardType.ODU) {
            throw new IllegalArgumentException(
                "ODU component is not a ODU (" + odu + ")");
        }
    }

    public CardType getRoot() {
        return CardType.RAC;
    }

    /**
     * Returns a label for this component.
     */
    public String getLabel(ConnectionType type) {
        // The type argument is not used: a non-empty label is built from the base label for
        // ConnectionType.STANDARD.
        return this.isEmpty() 
           ? "Unknown Link " + unitName
           : super.getLabel(ConnectionType.STANDARD) + " " + unitName;
    }

    /**
     * Lists the delegate's circuits followed by the ODU settings, so a delegate with two circuits
     * yields three entries.
     */
    public PhysicalLocation[] getCircuits() {
        List circuits = new ArrayList();
        addLocations(circuits, racOduDelegate, oduComponent);
        return (PhysicalLocation[]) circuits.toArray(
                 new PhysicalLocation[circuits.size()]);
    }

    /**
     * The RAC is checked first, so a location equal to both components' settings maps to the RAC
     * type; a location matching neither throws.
     */
    public CardType findSlot(PhysicalLocation location) {
        Assertions2.requireNonNull(location);
        CardType result;
        if (racComponent.getSettings().equals(location)) {
            result = racComponent.getDefinition();
        } else if (oduComponent.getSettings().equals(location)) {
            result = oduComponent.getDefinition();
        } else {
            throw new IllegalArgumentException("Unknown location " + location);
        }
        return result;
    }

    private void addLocations(List list, Selectable delegate, 
               Definition component) {
        list.addAll(Arrays.asList(delegate.getCircuits()));
        list.add(component.getSettings());
    }

    /**
     * If this device is unknown, the unknown state is returned,
     * otherwise the status is delegated to the unit controller.
     */
    public LicenseLevel getStatus() {
        return this.isEmpty() 
                ? LicenseLevel.UNKNOWN 
                : this.unitController.getState();
    }

    /*
     * Register The Status Updates
     */
    public void start() {
        unitController.addListener(this);
        super.start();
    }

    /*
     * Remove The Event Listener
     */
    public void onStopped() {
        unitController.removeListener(this);
        super.onStopped();
    }

    /**
     * Any controller event simply fires an update, so observers read getStatus again.
     */
    public void onChange(EventAttributes event) {
        fireUpdate();
    }

    public boolean equals(Object other) {
        return ComponentComparator.isEqual(this, other);
    }

    public int compareTo(Object other) {
        return ComponentComparator.compare(this, other);
    }

    public Circuit getSourceValue() {
        return this.racOduDelegate.getSourceValue();
    }

    public String toString() {
        return super.toString() + " " + getRoot() + " " 
                   + getName6() + " " + getSourceValue();
    }

}
