/*
 * Represents a fixed set of hardware positions, each identified by area, category and a positive
 * index, with names and labels computed once. The constructor is private, so the public constants
 * are the only instances, and forLocation maps an area, category and index back to the shared
 * constant, rejecting any other combination. Slot and ODU positions pair up through opposite.
 * Outside names are matched with matchesName, matchesShortName or normalizeName; equality and
 * hashing use the three identifying fields, while ordering follows declaration order.
 */
package unnamed;

public class PhysicalLocation implements Circuit, Comparable {
    private final ConfigSpec spec;
    private final Category type;
    private final int index;
    /**
     * ODU positions share this with the slot of the same index: SLOT3_PRIMARY and
     * SLOT3_PRIMARY_ODU both hold slot3.
     */
    private final String slotName;
    /**
     * Built with the onNCC flag set: odu3 for an ODU at 3 and terminal for a controller, otherwise
     * equal to slotName.
     */
    private final String altSlotName;
    private final String shortName;
    private final String label;
    /**
     * Assigned in construction order, so the constants get 0, 1, 2 and onward as declared:
     * SLOT1_PRIMARY is 0, SLOT1_PRIMARY_ODU is 1, SLOT2_PRIMARY is 2.
     */
    private final int sequence = nextSequence++;
    /**
     * Static fields initialise in declaration order, and this one precedes the constants that read
     * it.
     */
    private static int nextSequence = 0;

    /**
     * The primary area has slots and ODUs 1 to 4, one controller and one fan; secondary has 1 to
     * 10, one controller and two fans; tertiary has slots 1 to 3, one ODU and one controller.
     */
    public static final PhysicalLocation SLOT1_PRIMARY              = new PhysicalLocation(ConfigSpec.PRIMARY, Category.SLOT, 1);
    public static final PhysicalLocation SLOT1_PRIMARY_ODU          = new PhysicalLocation(ConfigSpec.PRIMARY, Category.ODU, 1);
    public static final PhysicalLocation SLOT2_PRIMARY              = new PhysicalLocation(ConfigSpec.PRIMARY, Category.SLOT, 2);
    public static final PhysicalLocation SLOT2_PRIMARY_ODU          = new PhysicalLocation(ConfigSpec.PRIMARY, Category.ODU, 2);
    public static final PhysicalLocation SLOT3_PRIMARY              = new PhysicalLocation(ConfigSpec.PRIMARY, Category.SLOT, 3);
    public static final PhysicalLocation SLOT3_PRIMARY_ODU          = new PhysicalLocation(ConfigSpec.PRIMARY, Category.ODU, 3);
    public static final PhysicalLocation SLOT4_PRIMARY              = new PhysicalLocation(ConfigSpec.PRIMARY, Category.SLOT, 4);
    public static final PhysicalLocation SLOT4_PRIMARY_ODU          = new PhysicalLocation(ConfigSpec.PRIMARY, Category.ODU, 4);
    public static final PhysicalLocation PRIMARY_CONTROLLER         = new PhysicalLocation(ConfigSpec.PRIMARY, Category.CONTROLLER, 1);
    public static final PhysicalLocation PRIMARY_FAN1               = new PhysicalLocation(ConfigSpec.PRIMARY, Category.FAN, 1);
    public static final PhysicalLocation SLOT1_SECONDARY            = new PhysicalLocation(ConfigSpec.SECONDARY, Category.SLOT, 1);
    public static final PhysicalLocation SLOT1_SECONDARY_ODU        = new PhysicalLocation(ConfigSpec.SECONDARY, Category.ODU, 1);
    public static final PhysicalLocation SLOT2_SECONDARY            = new PhysicalLocation(ConfigSpec.SECONDARY, Category.SLOT, 2);
    public static final PhysicalLocation SLOT2_SECONDARY_ODU        = new PhysicalLocation(ConfigSpec.SECONDARY, Category.ODU, 2);
    public static final PhysicalLocation SLOT3_SECONDARY            = new PhysicalLocation(ConfigSpec.SECONDARY, Category.SLOT, 3);
    public static final PhysicalLocation SLOT3_SECONDARY_ODU        = new PhysicalLocation(ConfigSpec.SECONDARY, Category.ODU, 3);
    public static final PhysicalLocation SLOT4_SECONDARY            = new PhysicalLocation(ConfigSpec.SECONDARY, Category.SLOT, 4);
    public static final PhysicalLocation SLOT4_SECONDARY_ODU        = new PhysicalLocation(ConfigSpec.SECONDARY, Category.ODU, 4);
    public static final PhysicalLocation SLOT5_SECONDARY            = new PhysicalLocation(ConfigSpec.SECONDARY, Category.SLOT, 5);
    public static final PhysicalLocation SLOT5_SECONDARY_ODU        = new PhysicalLocation(ConfigSpec.SECONDARY, Category.ODU, 5);
    public static final PhysicalLocation SLOT6_SECONDARY            = new PhysicalLocation(ConfigSpec.SECONDARY, Category.SLOT, 6);
    public static final PhysicalLocation SLOT6_SECONDARY_ODU        = new PhysicalLocation(ConfigSpec.SECONDARY, Category.ODU, 6);
    public static final PhysicalLocation SLOT7_SECONDARY            = new PhysicalLocation(ConfigSpec.SECONDARY, Category.SLOT, 7);
    public static final PhysicalLocation SLOT7_SECONDARY_ODU        = new PhysicalLocation(ConfigSpec.SECONDARY, Category.ODU, 7);
    public static final PhysicalLocation SLOT8_SECONDARY            = new PhysicalLocation(ConfigSpec.SECONDARY, Category.SLOT, 8);
    public static final PhysicalLocation SLOT8_SECONDARY_ODU        = new PhysicalLocation(ConfigSpec.SECONDARY, Category.ODU, 8);
    public static final PhysicalLocation SLOT9_SECONDARY            = new PhysicalLocation(ConfigSpec.SECONDARY, Category.SLOT, 9);
    public static final PhysicalLocation SLOT9_SECONDARY_ODU        = new PhysicalLocation(ConfigSpec.SECONDARY, Category.ODU, 9);
    public static final PhysicalLocation SLOT10_SECONDARY           = new PhysicalLocation(ConfigSpec.SECONDARY, Category.SLOT, 10);
    public static final PhysicalLocation SLOT10_SECONDARY_ODU       = new PhysicalLocation(ConfigSpec.SECONDARY, Category.ODU, 10);
    public static final PhysicalLocation SECONDARY_CONTROLLER       = new PhysicalLocation(ConfigSpec.SECONDARY, Category.CONTROLLER, 1);
    public static final PhysicalLocation SECONDARY_FAN1             = new PhysicalLocation(ConfigSpec.SECONDARY, Category.FAN, 1);
    public static final PhysicalLocation SECONDARY_FAN2             = new PhysicalLocation(ConfigSpec.SECONDARY, Category.FAN, 2);
    public static final PhysicalLocation SLOT1_TERTIARY             = new PhysicalLocation(ConfigSpec.TERTIARY, Category.SLOT, 1);
    public static final PhysicalLocation SLOT1_TERTIARY_ODU         = new PhysicalLocation(ConfigSpec.TERTIARY, Category.ODU, 1);
    public static final PhysicalLocation SLOT2_TERTIARY             = new PhysicalLocation(ConfigSpec.TERTIARY, Category.SLOT, 2);
    public static final PhysicalLocation SLOT3_TERTIARY             = new PhysicalLocation(ConfigSpec.TERTIARY, Category.SLOT, 3);
    public static final PhysicalLocation TERTIARY_CONTROLLER        = new PhysicalLocation(ConfigSpec.TERTIARY, Category.CONTROLLER, 1);

    /**
     * All fields are final, so names and labels are fixed here for the life of the constant.
     */
    private PhysicalLocation(ConfigSpec spec, Category type, int index) {
        Assertions2.requireNonNull(spec, type);
        // The constants are built before assertionsDisabled is initialised further down, so while
        // they are constructed the flag still reads false and this check runs whatever the
        // assertion setting.
        if (!assertionsDisabled && index <= 0)
            throw new AssertionError();

        this.spec = spec;
        this.type = type;
        this.index = index;
        // Example: an ODU at index 3 gets slot3 here and odu3 as its alternative name.
        this.slotName = makeSlotName(spec, type, index, false);
        this.altSlotName = makeSlotName(spec, type, index, true);
        this.shortName = makeShortName(spec, type, index);
        // makeLabel reads this.index in its fallback branch, which works because index is assigned
        // above.
        this.label = makeLabel(spec, type, index);
    }

    private String makeShortName(ConfigSpec spec, Category type, int index) {
        final String shortName;
        // Example: a controller gives C, secondary fan 2 gives F2, the primary fan gives F, and a
        // slot or ODU at 3 gives 3, so a slot and its ODU share a short name.
        if (type == Category.CONTROLLER)
            shortName = "C";
        else if (type == Category.FAN) {
            if (spec == ConfigSpec.SECONDARY)
                shortName = "F" + index;
            else
                shortName = "F";
        } else
            shortName = Integer.toString(index);
        return shortName;
    }

    private String makeLabel(ConfigSpec spec, Category type, int index) {
        final String label;
        // Example: slot 3 gives Slot 3, its ODU gives Slot 3 ODU, any controller gives NCC,
        // secondary fan 2 gives Fan 2 and the primary fan gives Fan.
        if (type == Category.SLOT)
            label = "Slot " + index;
        else if (type == Category.ODU)
            label = "Slot " + index + " ODU";
        else if (type == Category.CONTROLLER)
            label = "NCC";
        else if (type == Category.FAN) {
            if (spec == ConfigSpec.SECONDARY)
                label = "Fan " + index;
            else
                label = "Fan";
        } else
            label = type.getName() + " " + this.index;
        return label;
    }

    public String getShortName() {
        return shortName;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Same value as getSlotName, so an ODU reports its slot's name here.
     */
    public String getName() {
        return slotName;
    }

    public ConfigSpec getArea() {
        return spec;
    }

    public Category getType() {
        return type;
    }

    public int getIndex() {
        return index;
    }

    public String getSlotName() {
        return slotName;
    }

    public String getAltSlotName() {
        return altSlotName;
    }

    public boolean matchesShortName(String name) {
        // Example: INUAodu2 becomes inuaodu2, then inuaslot2, then slot2, which matches slot 2 and
        // ODU 2 in every area, since slot names do not include the area.
        String shortSlotName = name.toLowerCase();

        // Only names starting with inua are rewritten; any other name is compared as lowercased,
        // so odu2 does not match, because the primary name holds slot2.
        if (shortSlotName.startsWith("inua"))
            shortSlotName = shortSlotName.replaceAll("odu|rac|dac",
                    "slot").replaceAll("inua", "");

        return shortSlotName.equalsIgnoreCase(getSlotName());

    }

    public boolean matchesName(String name) {
        // Rejects null before comparing; unlike matchesShortName, case matters and no inua prefix
        // is stripped.
        Assertions2.requireNonNull((Object) name);
        // Example: odu3 matches only ODU positions at index 3, while slot3 matches both slot 3 and
        // ODU 3, in every area.
        return slotName.equals(name) ||
                altSlotName.equals(name);
    }

    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (!(o instanceof PhysicalLocation))
            return false;

        final PhysicalLocation phys2 = (PhysicalLocation) o;

        // Checks the same three fields that hashCode mixes, so equal locations hash alike; the
        // names derive from these and need no check.
        if (index != phys2.index)
            return false;
        if (!type.equals(phys2.type))
            return false;
        if (!spec.equals(phys2.spec))
            return false;

        return true;
    }

    public int hashCode() {
        int result;
        result = spec.hashCode();
        // Result is (spec.hashCode() * 29 + type.hashCode()) * 29 + index.
        result = 29 * result + type.hashCode();
        result = 29 * result + index;
        return result;
    }

    public int compareTo(Object o) {
        if (!(o instanceof PhysicalLocation))
            return 1;

        // Orders by declaration sequence, not by area or index: SLOT1_PRIMARY against
        // SLOT2_PRIMARY gives 0 - 2 = -2. Any object that is not a location makes this one compare
        // greater.
        return this.sequence - ((PhysicalLocation) o).sequence;
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();

        buf.append("PhysicalLocation[");

        buf.append(spec.getName());
        buf.append(",");
        buf.append(type.getName());
        buf.append(",");
        buf.append(index);

        buf.append("]");

        return buf.toString();
    }

    public PhysicalLocation opposite() {
        // Pairs a slot with its ODU in the same area and index. A slot without one, such as
        // SLOT2_TERTIARY, makes forLocation throw IllegalArgumentException, and controllers and
        // fans yield null.
        if (type == Category.SLOT)
            return forLocation(spec, Category.ODU, index);
        else if (type == Category.ODU)
            return forLocation(spec, Category.SLOT, index);
        else
            return null;
    }

    public static PhysicalLocation forLocation(ConfigSpec spec, Category type,
                                          int index) {
        // Stays null for any combination not listed, which ends in the exception below, for
        // example primary slot 5 or tertiary ODU 2.
        PhysicalLocation result = null;

        // A spec other than these three also leaves the result null.
        if (spec == ConfigSpec.PRIMARY) {

            if (type == Category.SLOT) {
                switch (index) {
                    case 1:
                        result = SLOT1_PRIMARY;
                        break;
                    case 2:
                        result = SLOT2_PRIMARY;
                        break;
                    case 3:
                        result = SLOT3_PRIMARY;
                        break;
                    case 4:
                        result = SLOT4_PRIMARY;
                        break;
                }
            } else if (type == Category.ODU) {
                switch (index) {
                    case 1:
                        result = SLOT1_PRIMARY_ODU;
                        break;
                    case 2:
                        result = SLOT2_PRIMARY_ODU;
                        break;
                    case 3:
                        result = SLOT3_PRIMARY_ODU;
                        break;
                    case 4:
                        result = SLOT4_PRIMARY_ODU;
                        break;
                }
            } else if (type == Category.CONTROLLER) {
                if (index == 1)
                    result = PRIMARY_CONTROLLER;
            } else if (type == Category.FAN) {
                if (index == 1)
                    result = PRIMARY_FAN1;
            }

        } else if (spec == ConfigSpec.SECONDARY) {

            if (type == Category.SLOT) {
                switch (index) {
                    case 1:
                        result = SLOT1_SECONDARY;
                        break;
                    case 2:
                        result = SLOT2_SECONDARY;
                        break;
                    case 3:
                        result = SLOT3_SECONDARY;
                        break;
                    case 4:
                        result = SLOT4_SECONDARY;
                        break;
                    case 5:
                        result = SLOT5_SECONDARY;
                        break;
                    case 6:
                        result = SLOT6_SECONDARY;
                        break;
                    case 7:
                        result = SLOT7_SECONDARY;
                        break;
                    case 8:
                        result = SLOT8_SECONDARY;
                        break;
                    case 9:
                        result = SLOT9_SECONDARY;
                        break;
                    case 10:
                        result = SLOT10_SECONDARY;
                        break;
                }
            } else if (type == Category.ODU) {
                switch (index) {
                    case 1:
                        result = SLOT1_SECONDARY_ODU;
                        break;
                    case 2:
                        result = SLOT2_SECONDARY_ODU;
                        break;
                    case 3:
                        result = SLOT3_SECONDARY_ODU;
                        break;
                    case 4:
                        result = SLOT4_SECONDARY_ODU;
                        break;
                    case 5:
                        result = SLOT5_SECONDARY_ODU;
                        break;
                    case 6:
                        result = SLOT6_SECONDARY_ODU;
                        break;
                    case 7:
                        result = SLOT7_SECONDARY_ODU;
                        break;
                    case 8:
                        result = SLOT8_SECONDARY_ODU;
                        break;
                    case 9:
                        result = SLOT9_SECONDARY_ODU;
                        break;
                    case 10:
                        result = SLOT10_SECONDARY_ODU;
                        break;
                }
            } else if (type == Category.CONTROLLER) {
                if (index == 1)
                    result = SECONDARY_CONTROLLER;
            } else if (type == Category.FAN) {
                if (index == 1)
                    result = SECONDARY_FAN1;
                else if (index == 2)
                    result = SECONDARY_FAN2;
            }

        } else if (spec == ConfigSpec.TERTIARY) {

            if (type == Category.SLOT) {
                if (index == 1)
                    result = SLOT1_TERTIARY;
                else if (index == 2)
                    result = SLOT2_TERTIARY;
                else if (index == 3)
                    result = SLOT3_TERTIARY;
            } else if (type == Category.ODU) {
                if (index == 1)
                    result = SLOT1_TERTIARY_ODU;
            } else if (type == Category.CONTROLLER) {
                result = TERTIARY_CONTROLLER;
            }

        }

        // Callers always get a shared constant, so results can be compared with == as well as
        // equals.
        if (result == null)
            throw new IllegalArgumentException("Unknown physical " +
                    "location!");

        // Cross-checks the table against the request; active only when assertions are enabled for
        // this class.
        if (!assertionsDisabled && result.getArea() != spec)
            throw new AssertionError();
        if (!assertionsDisabled && result.getType() != type)
            throw new AssertionError();
        if (!assertionsDisabled && result.getIndex() != index)
            throw new AssertionError();
        return result;
    }

    private static String makeSlotName(ConfigSpec spec, Category type,
                                       int index,
                                       boolean onNCC) {
        // Kept only if a fan outside the primary and secondary areas gets past the assertion
        // below.
        String result = "dummy";

        if (type == Category.SLOT)
            result = "slot" + index;
        else if (type == Category.ODU) {
            if (onNCC)
                result = "odu" + index;
            else
                result = "slot" + index;
        } else if (type == Category.CONTROLLER) {
            if (onNCC)
                result = "terminal";
            else
                result = "idu";
        } else if (type == Category.FAN) {
            // Fans ignore onNCC, so both names agree: secondary fan 2 gets slot12 and the primary
            // fan slot5.
            if (spec == ConfigSpec.PRIMARY)
                result = "slot" + (index + 4); // fans are numbered after slots 1-4
            else if (spec == ConfigSpec.SECONDARY)
                result = "slot" + (index + 10); // fans are numbered after slots 1-10
            else if (!assertionsDisabled)
                throw new AssertionError();
        } else
            result = "idu";

        return result;
    }

    public static String normalizeName(String slotName) {
        // Case is dropped first. Example: InuaSlot3 becomes inuaslot3 and then slot3; inua alone
        // or unknown become idu; any other name is only lowercased.
        slotName = slotName.toLowerCase();

        if (slotName.equals("inua"))
            return "idu";

        if (slotName.equals("unknown"))
            return "idu";

        // The regex inua has no special characters, and startsWith has placed it first, so only
        // the leading prefix goes.
        if (slotName.startsWith("inua"))
            return slotName.replaceFirst("inua", "");

        return slotName;

    }

    public static Class loadClass(String clsname) {
        try {
            try {
                return Class.forName(clsname);
            } catch (ClassNotFoundException e) {
                // A missing class becomes NoClassDefFoundError with the original as cause.
                throw new NoClassDefFoundError().initCause(e);
            }
        } catch (Throwable throwable) {
            // rethrow$ never returns; the throw here only ends the path so the method needs no
            // return.
            throw rethrow$(throwable);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable throwable) throws T {
        // The unchecked cast lets a checked throwable leave without being declared.
        throw (T) throwable;
    }

    public static Class classRef;
    /**
     * Initialised after every constant above, so during their construction this flag still holds
     * its default false.
     */
    public static final boolean assertionsDisabled = !(classRef == null ? (classRef = loadClass("unnamed.PhysicalLocation"))
            : classRef).desiredAssertionStatus();

}
