package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the known tributary capacity types together with their lines, frames and capacities.
 */
public class TributaryCapacities extends ModelNode implements LineTypeRegistry, CapacityListener {
    // --- Constants and Attributes
    /** List of known tributary capacity types, in display order. */
    private final List orderedKeys = new ArrayList();

    /** Lines per tributary capacity type. */
    private final MultiMap alarmMap = new MultiMap();

    /** Frames per tributary capacity type. */
    private final MultiMap thresholdMap = new MultiMap();

    /** Map of tributary capacity types to capacity entries. */
    private final Map capacityMap = new HashMap();

    // --- Constructor
    /**
     * Constructs a new instance of this class with the specified name.
     */
    public TributaryCapacities(String name) {
        super(name);
    }

    // --- Public methods
    public CapacitySetting[] getLineTypes() {
        // Order follows orderedKeys, which moveToEnd() maintains. A type that only has a capacity
        // entry is not listed.
        return (CapacitySetting[]) orderedKeys.toArray(new CapacitySetting[orderedKeys.size()]);
    }

    public Impedance[] getLinesOf(CapacitySetting tributaryCapacityType) {
        List interfaces = null;

        interfaces = alarmMap.get(tributaryCapacityType);

        if (interfaces == null) {
            // An unknown type gives an empty array, never null.
            return new Impedance[0];
        } else {
            return (Impedance[]) interfaces.toArray(new Impedance[interfaces.size()]);
        }
    }

    public Encoding[] getFramesOf(CapacitySetting tributaryCapacityType) {
        List channels = null;

        channels = thresholdMap.get(tributaryCapacityType);

        if (channels == null) {
            return new Encoding[0];
        } else {
            return (Encoding[]) channels.toArray(new Encoding[channels.size()]);
        }
    }

    public int countLines(CapacitySetting tributaryCapacityType) {
        // supportsType() checks capacity entries, not orderedKeys. A type without setCapacity()
        // throws IllegalArgumentException here.
        if (!this.supportsType(tributaryCapacityType)) {
            TributaryCapacities.checkKnown(tributaryCapacityType);
        }

        return this.getEntry(tributaryCapacityType).getLineCount();
    }

    public int countFrames(CapacitySetting tributaryCapacityType) {
        if (!this.supportsType(tributaryCapacityType)) {
            TributaryCapacities.checkKnown(tributaryCapacityType);
        }

        return this.getEntry(tributaryCapacityType).getFrameCount();
    }

    /**
     * This is true only after setCapacity() for the type. isEnabledFor() checks the ordered list
     * instead.
     */
    public boolean supportsType(CapacitySetting tributaryCapacityType) {
        if (this.getEntry(tributaryCapacityType) != null) {
            return true;
        }

        return false;
    }

    // --- Implementation methods
    /**
     * Remove all tributary capacity type, line, frame and capacity information.
     */
    public void clearAll() {
        capacityMap.clear();
        alarmMap.clear();
        thresholdMap.clear();
        orderedKeys.clear();
        // Every mutator marks the node changed so listeners see the update.
        setChanged(true);
    }

    /**
     * Move the specified tributary capacity type to the end of the ordered list.
     *
     * @param tributaryCapacityType
     */
    public void moveToEnd(CapacitySetting tributaryCapacityType) {
        // Removing first keeps the type in the list once. A type not yet listed is simply
        // appended.
        orderedKeys.remove(tributaryCapacityType);
        orderedKeys.add(tributaryCapacityType);
        setChanged(true);
    }

    public void addAlarm(CapacitySetting type, Impedance line) {
        // Removing first keeps a repeated line from being listed twice for the type.
        alarmMap.remove(type, line);
        alarmMap.add(type, line);
        setChanged(true);
    }

    public void addThreshold(CapacitySetting type, Encoding frame) {
        thresholdMap.remove(type, frame);
        thresholdMap.add(type, frame);
        setChanged(true);
    }

    public void setCapacity(CapacitySetting tributaryCapacityType, int numPhysical, int numVt) {
        capacityMap.remove(tributaryCapacityType);
        capacityMap.put(tributaryCapacityType, new CapacityEntry(numPhysical, numVt));
        setChanged(true);
    }

    // --- Helper methods
    /**
     * Reports an unknown tributary capacity type.
     *
     * @throws IllegalArgumentException always.
     */
    private static void checkKnown(CapacitySetting tributaryCapacityType) {
        // Always throws, so callers never go on to read counts from a missing entry.
        throw new IllegalArgumentException(new StringBuffer().append("TributaryCapacityType ").append(tributaryCapacityType)
            .append(" not known.").toString());
    }

    /**
     * Get capacity entry for the specified tributary capacity type.
     *
     * @param tributaryCapacityType
     *            the tributary capacity type to get the entry for.
     *
     * @return entry for the specified tributary capacity type, or <code>null</code> if not found.
     */
    private CapacityEntry getEntry(CapacitySetting tributaryCapacityType) {
        return (CapacityEntry) capacityMap.get(tributaryCapacityType);
    }

    public CapacitySetting getDefaultType() {
        // With no ordered types this throws ArrayIndexOutOfBoundsException.
        return this.getLineTypes()[0];
    }

    public boolean isEnabledFor(CapacitySetting type) {
        return orderedKeys.contains(type);
    }
}
