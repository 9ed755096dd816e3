/*
 * Identifier for a slot numbered 1 to 10, carrying the label "Slot n" and the key "slotn". parse
 * accepts keys in any letter case, so "SLOT3" gives slot 3, and turns any other text into
 * IllegalArgumentException. Equality and hashing use the key and label, while ordering uses the
 * number.
 */
package unnamed;

public class SlotId
    implements Comparable {

    private String label;    // A descriptive label

    private String key;      // The unique key string

    private int number;

    private void checkNumber(int number) {
        // The range is inclusive, so 0 or 11 throws IllegalArgumentException with no message.
        if (number < 1 || number > 10) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Constucts an SlotId with the given index. Valid values are [1..10].
     *
     * @param number an int.
     */
    public SlotId(int number) {
        checkNumber(number);
        this.number = number;
        this.label = "Slot " + number;
        this.key = "slot" + number;
    }

    public static SlotId parse(String key)
        throws IllegalArgumentException
    {
        SlotId id = null;
        // Lowercasing makes the prefix check case-insensitive; a null key throws
        // NullPointerException here.
        String normalized = key.toLowerCase();
        if (normalized.startsWith("slot")) {
            try {
                String remainder = normalized.substring("slot".length());
                // A non-numeric remainder such as "slotx" becomes IllegalArgumentException with a
                // message, while an out-of-range number such as "slot11" fails in the constructor
                // without one.
                int number = Integer.parseInt(remainder);
                id = new SlotId(number);
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("Context ID is not valid: "
                                                   + normalized);
            }
        } else {
            throw new IllegalArgumentException("Context ID is not valid: "
                                               + normalized);
        }
        return id;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof SlotId)) {
            return false;
        }
        SlotId other = (SlotId)obj;
        if (key == null ? other.key != null : !key.equals(other.key)) {
            return false;
        }
        if (label == null ? other.label != null : !label.equals(other.label)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int h = 29;
        // The hash is 29 times the label hash plus the key hash, so ids that are equal by key and
        // label always share a hash.
        h = h * (label == null ? 0 : label.hashCode()) + (key == null ? 0 : key.hashCode());
        return h;
    }

    /**
     * Use as part of a unique identifier for the context.
     *
     * @return a String.
     */
    public String getKey() {
        return key;
    }

    /**
     * Returns a String representation of this SlotId.
     *
     * @return a String.
     */
    public String toString() {
        return label;
    }

    public int compareTo(Object other) {
        // Ordering is by slot number alone; an argument that is not a SlotId throws
        // ClassCastException.
        return new Integer(number).compareTo(new Integer(((SlotId)other).number));
    }

}
