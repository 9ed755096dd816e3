package unnamed;

public final class SlotRange implements Comparable {

    /**
     * <code>start</code> is the slot start, always 1.
     */
    private final int start = 1;

    /**
     * <code>stop</code> is the slot stop.
     */
    private final int stop;

    /**
     * <code>data</code> is the number of data slots.
     */
    private final int data;

    /**
     * <code>type</code> is the choice parity setting.
     */
    private final ParityType type;

    /**
     * <code>startSlot</code> is the start slot.
     */
    private final int startSlot;

    public SlotRange(int stop, int data, ParityType type, int startSlot) {
        // Every int must be at least zero, and type must not be null.
        Assertions2.requireAtLeast(stop, 0);
        Assertions2.requireAtLeast(data, 0);
        Assertions2.requireNonNull(type);
        Assertions2.requireAtLeast(startSlot, 0);
        this.stop = stop;
        this.data = data;
        this.type = type;
        this.startSlot = startSlot;
    }

    /**
     * Returns the start slot.
     * @return an int.
     */
    public int getStart() {
        return startSlot;
    }

    /**
     * Returns the slot stop value.
     * @return an int.
     */
    public int getStop() {
        return stop;
    }

    /**
     * Returns the number of data slots.
     * @return an int.
     */
    public int getData() {
        return data;
    }

    /**
     * Returns the parity type for the slot range.
     * @return a ParityType value.
     */
    public ParityType getType() {
        return type;
    }

    /**
     * Returns a less-verbose representation of this ranges.
     * @return a String.
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        // The start is always printed as 1. startSlot is not printed, so ranges that differ only
        // in startSlot print the same.
        buffer.append(1);
        buffer.append(" start, ");
        buffer.append(stop);
        buffer.append(" stop, ");
        buffer.append(data);
        buffer.append(" data, ");
        buffer.append(type.toString().toLowerCase());
        return buffer.toString();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            if (!(obj instanceof SlotRange)) {
                return false;
            } else {
                SlotRange other = (SlotRange) obj;
                // Equality covers every field, including startSlot and the constant start.
                if (data != other.data) {
                    return false;
                } else if (startSlot != other.startSlot) {
                    return false;
                } else if (start != other.start) {
                    return false;
                } else if (stop != other.stop) {
                    return false;
                } else if (!type.equals(other.type)) {
                    return false;
                }
                return true;
            }
        }
    }

    public int hashCode() {
        int h = 29;
        // start is constant and adds nothing. The hash covers stop, data, type and startSlot,
        // matching equals.
        h = h * 1 + stop;
        h = 29 * h + data;
        h = 29 * h + type.hashCode();
        h = 29 * h + startSlot;
        return h;
    }

    /**
     * Orders by stop, then data, then parity label. startSlot plays no part in the order.
     */
    public int compareTo(Object obj) {
        if (!(obj instanceof SlotRange)) {
            // Any object that is not a SlotRange, including null, compares as greater than this
            // range.
            return -1;
        } else {
            SlotRange other = (SlotRange) obj;
            // Both values are at least zero, so the subtraction cannot overflow.
            int status = stop - other.stop;
            if (status == 0)
                status = data - other.data;
            if (status == 0)
                status = type.getLabel().compareTo(other.type.getLabel());
            return status;
        }
    }

}
