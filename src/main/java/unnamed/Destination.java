/*
 * Immutable value joining an address, a target slot and an index that requireInRange checks
 * against 1 and 4. Equality, hashing and ordering all use these three fields, and ordering goes by
 * source, then target, then index.
 */
package unnamed;

public class Destination implements Comparable {
    private final AddressValue source;
    private final SlotId target;
    private final int index;

    public Destination(AddressValue communicationAddress, SlotId target, int index) {
        Assertions2.requireNonNull(communicationAddress, target);
        Assertions2.requireInRange(index, 1, 4);
        source = communicationAddress;
        this.target = target;
        this.index = index;
    }

    public AddressValue getSource() {
        return source;
    }

    public SlotId getTarget() {
        return target;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Destination)) {
            return false;
        }
        Destination other = (Destination)object;
        if (index != other.index) {
            return false;
        }
        if (!source.equals(other.source)) {
            return false;
        }
        if (!target.equals(other.target)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: source hash 1, target hash 2, index 3 gives 29 * (29 * 1 + 2) + 3 = 902.
        return 29 * (29 * source.hashCode() + target.hashCode()) + index;
    }

    @Override
    public int compareTo(Object object) {
        // A non-Destination, null included, makes this method return 1, so this object compares
        // greater than it.
        if (!(object instanceof Destination)) {
            return 1;
        }
        Destination other = (Destination)object;
        int n = 0;
        if (n == 0) {
            n = source.compareTo(other.source);
        }
        if (n == 0) {
            n = target.compareTo(other.target);
        }
        if (n == 0) {
            // Indices 2 and 4 give -2; once the range check holds, the difference stays within -3
            // to 3, so the subtraction cannot overflow.
            n = index - other.index;
        }
        return n;
    }

    public String toString() {
        return new StringBuffer().append("[Destination] ").append(source).append(" ").append(target).append(" ").append(index).toString();
    }
}
