/*
 * Holds a configuration mode and a sorted array of distinct slot locations, with lookup of a slot
 * by short name. setSlots rejects duplicates and stores a sorted array, and setMode calls
 * setChanged only when the mode actually differs.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SlotContainer extends ModelNode implements SlotHolder, SlotConfigurable {
    private ConfigSpec mode = ConfigSpec.STANDARD;
    /**
     * Starts empty, so getSlots and findSlot work before setSlots is ever called.
     */
    private PhysicalLocation[] slots = new PhysicalLocation[0];

    public SlotContainer(String string) {
        super(string);
    }

    @Override
    public ConfigSpec getMode() {
        return mode;
    }

    @Override
    public PhysicalLocation[] getSlots() {
        return slots;
    }

    @Override
    public PhysicalLocation findSlot(String string) {
        Assertions2.requireNonNull((Object) string);
        for (int n = 0; n < slots.length; ++n) {
            PhysicalLocation slot = slots[n];
            // The first slot whose short name matches is returned; null when no slot matches.
            if (!slot.matchesShortName(string)) continue;
            return slot;
        }
        return null;
    }

    @Override
    public void setMode(ConfigSpec configSpec) {
        Assertions2.requireNonNull(configSpec);
        if (mode != configSpec) {
            mode = configSpec;
            setChanged(false);
        }
    }

    @Override
    public void setSlots(PhysicalLocation[] newSlots) {
        Assertions2.requireNonNullElements(newSlots, false);
        List<PhysicalLocation> cache = new ArrayList<PhysicalLocation>();
        for (int n2 = 0; n2 < newSlots.length; ++n2) {
            PhysicalLocation slot = newSlots[n2];
            // Duplicates are found with equals through List.contains: input [A, B, A] throws at
            // the second A and leaves the old array in place.
            if (cache.contains(slot)) {
                throw new IllegalArgumentException(new StringBuffer().append("Slot ").append(slot).append(" is already present!").toString());
            }
            cache.add(slot);
        }
        // Sorting relies on PhysicalLocation being Comparable; input B, A is stored as A, B.
        Collections.sort(cache);
        slots = cache.toArray(new PhysicalLocation[cache.size()]);
    }
}
