/*
 * A bag backed by a HashMap; the copying constructor starts empty and adds each element of the
 * collection.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;

public class ObjectBag extends AbstractMapBag implements Bag, Serializable {

    public ObjectBag() {
        super(new HashMap());
    }

    public ObjectBag(Collection c) {
        this();
        addAll(c);
    }

}
