package unnamed;

import java.util.Collection;
import java.util.Set;

/**
 * A collection that counts how many times each object was added.
 */
public interface Bag extends Collection {
    int getCount(Object object);

    boolean addCount(Object object, int nCopies);

    Set elementSet();
}
