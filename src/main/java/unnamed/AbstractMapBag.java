package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Bag that keeps one Count per distinct element in backingMap. Entries are added only with a
 * positive count and removed once their count would reach zero, so every stored Count is at least
 * 1 and containsKey agrees with getCount. size always equals the sum of all counts.
 */
public abstract class AbstractMapBag implements Bag {

    /** The map to decorate */
    private transient Map backingMap;

    /** The current total size of the bag */
    private int size;

    /** The modification count for fail fast */
    private transient int modCount;

    /** The cached view of the unique elements */
    private transient Set elementSet;

    /**
     * Constructor for subclasses that assign no backing map.
     */
    public AbstractMapBag() {
    }

    /**
     * Constructor assigning the decorated <code>backingMap</code> map.
     */
    public AbstractMapBag(Map backingMap) {
        this.backingMap = backingMap;
    }

    // queries

    /**
     * Returns the size of this bag which is the total number of items in it.
     * Duplicate items are counted as if each instance is unique.
     *
     * @return the total size of the bag
     */
    public int size() {
        return size;
    }

    /**
     * Returns true if the bag is empty.
     *
     * @return true if the bag is empty
     */
    public boolean isEmpty() {
        // Checks the map rather than size. No entry holds a zero count, so an empty map means size
        // is zero.
        return backingMap.isEmpty();
    }

    /**
     * Gets the count for a specific object in the map.
     *
     * @param object  the object to query
     * @return the number of times this object appears in the bag
     */
    public int getCount(Object object) {
        // Absent elements report zero rather than throwing.
        Count count = (Count) backingMap.get(object);
        if (count != null) {
            return count.count;
        }
        return 0;
    }

    /**
     * Returns true if the bag contains the given item.
     *
     * @param object  the object to check
     * @return true if the element is contained in the bag
     */
    public boolean contains(Object object) {
        return backingMap.containsKey(object);
    }

    /**
     * Returns true if the bag contains all the given items.
     * <p>
     * The comparison is strict in that each item must appear in this bag
     * at least as many times as in the other collection.
     *
     * @param other  the collection to check against
     * @return true if the bag contains all the items in the specified collection
     */
    public boolean containsAll(Collection other) {
        // A plain collection goes through ObjectBag so that containsAllOf can compare counts
        // rather than mere presence.
        if (other instanceof Bag) {
            return containsAllOf((Bag) other);
        } else {
            return containsAllOf(new ObjectBag(other));
        }
    }

    /**
     * True only if every distinct element of other occurs here at least as often. For example, a×2
     * here against a×3 in other gives false. An empty other gives true.
     */
    public boolean containsAllOf(Bag other) {
        boolean result = true;
        for (Iterator it = other.elementSet().iterator(); it.hasNext(); ) {
            Object current = it.next();
            boolean contains = getCount(current) >= other.getCount(current);
            // The loop does not stop at the first miss, so every element of other is still
            // queried.
            result = result && contains;

        }
        return result;
    }

    // Iterator

    /**
     * Gets an iterator over this bag.
     * <p>
     * Duplicate items are returned the appropriate number of times.
     *
     * @return an iterator over the bag
     */
    public Iterator iterator() {
        // Yields each key once per copy by counting remaining down for the current entry. For
        // example, a×3 produces a, a, a before the next entry.
        return new Iterator() {

            /** The parent bag */
            private AbstractMapBag bag = AbstractMapBag.this;

            /** The entry being iterated */
            private Iterator entries = backingMap.entrySet().iterator();

            /** The current entry */
            private Map.Entry current = null;

            /** The copies of the current entry still to be returned */
            private int remaining;

            /** The mod count at the start to check for concurrent changes */
            private final int expectedModCount = modCount;

            /** A flag indicating whether remove is allowed */
            private boolean canRemove = false;

            public boolean hasNext() {
                // remaining covers the copies of the current entry, and entries.hasNext covers the
                // rest of the map.
                return (remaining > 0 || entries.hasNext());
            }

            public Object next() {
                // Fails fast when the bag was changed through its own methods after this iterator
                // was created.
                if (bag.modCount != expectedModCount) {
                    throw new ConcurrentModificationException();
                } else {

                    // No items remaining for current entry?
                    if (remaining == 0) {
                        // A new entry is loaded only after the previous entry's copies are used
                        // up. Since every count is at least 1, remaining never goes below zero.
                        current = (Map.Entry) entries.next();
                        remaining = ((Count) current.getValue()).count;
                    }
                    // remove is allowed once per call to next.
                    canRemove = true;
                    remaining--;
                    return current.getKey();
                }
            }

            public void remove() {
                if (bag.modCount != expectedModCount) {
                    throw new ConcurrentModificationException();
                } else if (!canRemove) {
                    throw new IllegalStateException();
                } else {
                    // Removes one copy of the element last returned. The count drops by one, or
                    // the whole entry goes when this was its last copy, which keeps the
                    // no-zero-count rule. modCount is left alone, so this iterator stays valid
                    // after its own removals.
                    Count count = (Count) current.getValue();
                    if (count.count > 1) {
                        count.count--;
                    } else {
                        entries.remove();
                    }
                    bag.size--;
                    canRemove = false;
                }
            }
        };
    }

    /**
     * Adds the given object to this bag with an occurrence count of one.
     *
     * @param object  the object to add
     * @return true if object was not already in the bag
     */
    public boolean add(Object object) {
        return addCount(object, 1);
    }

    /**
     * Adds the given object to this bag with the specified number of occurrences.
     *
     * @param object  the object to add
     * @param nCopies the number of occurrences to add
     * @return true if object was not already in the bag
     */
    public boolean addCount(Object object, int nCopies) {
        // Bumped before the check, so even a call with nCopies of zero or less invalidates open
        // iterators.
        modCount++;
        // Non-positive counts add nothing and return false; retainAllOf relies on this when its
        // difference is negative.
        if (nCopies > 0) {
            Count count = (Count) backingMap.get(object);
            size += nCopies;
            if (count == null) {
                backingMap.put(object, new Count(nCopies));
                return true;
            } else {
                count.count += nCopies;
                return false;
            }
        }
        return false;
    }

    /**
     * Adds all of the elements in the specified collection to this collection.
     *
     */
    public boolean addAll(Collection other) {
        // True if at least one element was new to the bag. The loop runs over all of other
        // regardless.
        boolean result = false;

        Iterator it = other.iterator();
        while (it.hasNext()) {
            boolean added = add((Object) it.next());
            result = result || added;

        }
        return result;
    }

    /**
     * Clears the bag, removing all elements.
     */
    public void clear() {
        modCount++;
        backingMap.clear();
        size = 0;
    }

    /**
     * Removes all copies of the specified object from the bag.
     *
     * @param object  the object to remove
     * @return true if the object was removed
     */
    public boolean remove(Object object) {
        Count count = (Count) backingMap.get(object);
        if (count == null) {
            return false;
        }
        // modCount is bumped only when something is actually removed.
        modCount++;
        backingMap.remove(object);
        // All copies go at once; for example, removing a×3 takes size from 5 to 2.
        size -= count.count;
        return true;
    }

    /**
     * Removes a specific number of copies of an object from the bag.
     *
     * @param object  the object to remove
     * @param nCopies the number of copies to remove
     * @return true if the number of copies was removed
     */
    public boolean removeCount(Object object, int nCopies) {
        Count count = (Count) backingMap.get(object);
        if (count == null) {
            return false;
        } else if (nCopies <= 0) {
            return false;
        }

        modCount++;
        // Asking for as many copies as exist, or more, drops the entry. For example, a×2 with
        // nCopies 5 lowers size by 2, not 5.
        if (nCopies < count.count) {
            count.count -= nCopies;
            size -= nCopies;
        } else {
            backingMap.remove(object);
            size -= count.count;
        }
        return true;
    }

    /**
     * Removes one copy for each element in the given collection.
     *
     * @param other the collection to remove, null ignored
     * @return true if the bag changed
     * @see Bag#removeAll
     */
    public boolean removeAll(Collection other) {
        boolean result = false;
        if (other != null) {
            // Each occurrence in other removes one copy, so removing [a, a] from a×3 leaves a×1.
            // Elements not in the bag are skipped.
            for (Iterator it = other.iterator(); it.hasNext(); ) {
                boolean changed = removeCount(it.next(), 1);
                result = result || changed;
            }
        }
        return result;
    }

    /**
     * Retains the specified elements in the bag.
     */
    public boolean retainAll(Collection other) {
        if (other instanceof Bag) {
            return retainAllOf((Bag) other);
        } else {
            return retainAllOf(new ObjectBag(other));
        }
    }

    public boolean retainAllOf(Bag other) {
        boolean result = false;
        // Copies to drop are gathered first and removed after the loop, because removing while
        // iterating elementSet would change the map under its own iterator.
        Bag excess = new ObjectBag();
        Set elements = elementSet();
        for (Iterator it = elements.iterator(); it.hasNext(); ) {
            Object current = it.next();
            int myElements = getCount(current);
            int otherElements = other.getCount(current);
            // Keeps the smaller of the two counts. With a×3 here and a×1 in other, excess gets
            // a×2. With a×1 here and a×3 in other, the negative difference is ignored by addCount.
            // Elements absent from other are dropped entirely.
            if (1 <= otherElements) {
                excess.addCount(current, myElements - otherElements);
            } else {
                excess.addCount(current, myElements);
            }
        }
        if (!excess.isEmpty()) {
            // removeAll walks excess copy by copy and takes one per occurrence.
            result = removeAll(excess);
        }
        return result;
    }

    // Basic implementation of Collection methods

    /**
     * Converts the bag to an array.
     * <p>
     * The returned array is a copy of the bag in a mostly arbitrary order.
     * <p>
     * Duplicate items are represented the appropriate number of times.
     *
     * @return the array representation of the bag
     */
    public Object[] toArray() {
        // Length is size, filled with each key repeated getCount times.
        Object[] result = new Object[size()];
        int i = 0;
        Iterator iterator = backingMap.keySet().iterator();
        while (iterator.hasNext()) {
            Object current = iterator.next();
            for (int index = getCount(current); index > 0; index--) {
                result[i++] = current;
            }
        }
        return result;
    }

    /**
     * Converts the bag to an array.
     * <p>
     * Duplicate items are represented the appropriate number of times.
     *
     * @return the array representation of the bag
     */
    public Object[] toArray(Object array[]) {
        // This local shadows the size field.
        int size = size();
        Object[] result = null;
        if (array.length < size) {
            // A too-short array is replaced by a new one with the same runtime component type;
            // otherwise the caller's array is filled in place.
            result = (Object[]) Array.newInstance(array.getClass().getComponentType(), size);
        } else {
            result = array;
        }
        int i = 0;
        Iterator iterator = backingMap.keySet().iterator();
        while (iterator.hasNext()) {
            Object current = iterator.next();
            for (int index = getCount(current); index > 0; index--) {
                result[i++] = (Object) current;
            }
        }
        // Following the Collection.toArray contract, a null right after the last element marks the
        // end when there is spare room.
        if (result.length > size) {
            result[size] = null;
        }
        return result;
    }

    /**
     * Gets a set over the unique elements in the bag.
     *
     * @return the set view of this bag
     */
    public Set elementSet() {
        // Built once and cached. It wraps the live keySet, so later changes to the bag show
        // through.
        if (elementSet == null) {
            elementSet = new SetWrapper(backingMap.keySet());
        }
        return elementSet;
    }

    // Equals and hashCode

    /**
     * Compares this Bag to another.
     *
     * @param object  the object to compare to
     * @return true if equal
     */
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof Bag)) {
            return false;
        }
        Bag other = (Bag) object;
        // Equal total size plus matching counts for every key here means other can hold nothing
        // extra, so only this bag's keys are checked.
        if (other.size() != size()) {
            return false;
        }
        for (Iterator it = backingMap.keySet().iterator(); it.hasNext(); ) {
            Object element = it.next();
            if (other.getCount(element) != getCount(element)) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        int total = 0;
        Iterator it = backingMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            Object element = entry.getKey();
            Count count = (Count) entry.getValue();
            // The sum does not depend on iteration order, and a null element contributes only its
            // count. For example, hash 10 with count 3 adds 10 ^ 3 = 9.
            total += (element == null ? 0 : element.hashCode()) ^ count.count;
        }
        return total;
    }

    /**
     * Implement a toString() method suitable for debugging.
     *
     * @return a debugging toString
     */
    public String toString() {
        if (size() == 0) {
            return "[]";
        }
        // Each element is written as count then element, e.g. [2:a,1:b].
        StringBuffer buf = new StringBuffer();
        buf.append('[');
        Iterator it = elementSet().iterator();
        while (it.hasNext()) {
            Object element = it.next();
            int count = getCount(element);
            buf.append(count);
            buf.append(':');
            buf.append(element);
            if (it.hasNext()) {
                buf.append(',');
            }
        }
        buf.append(']');
        return buf.toString();
    }

    // Inner class

    /**
     * Inner class to store the count data
     */
    private static class Count {

        public int count;

        /**
         * Constructs the count object.
         *
         * @param count the initial count.
         */
        Count(int count) {
            this.count = count;
        }

        /**
         * Counts compare and hash by value.
         */
        public boolean equals(Object object) {
            if (!(object instanceof Count)) {
                return false;
            }
            return ((Count) object).count == this.count;
        }

        public int hashCode() {
            return count;
        }
    }
}
