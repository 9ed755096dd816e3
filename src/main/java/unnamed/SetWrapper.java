package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Set;

public class SetWrapper extends AbstractSet {
    protected final Set set;

    public SetWrapper(Set s) {
        this.set = s;
    }

    public Iterator iterator() {
        return set.iterator();
    }

    public int size() {
        return set.size();
    }

    public boolean add(Object o) {
        return set.add(o);
    }

    public boolean contains(Object o) {
        return set.contains(o);
    }

    public boolean remove(Object o) {
        return set.remove(o);
    }
}
