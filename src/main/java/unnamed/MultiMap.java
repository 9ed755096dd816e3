package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultiMap {
    private final Map map = new HashMap();

    public List get(Object key) {
        return (List) map.get(key);
    }

    public void add(Object key, Object value) {
        List values = get(key);
        if (values == null) {
            values = new ArrayList();
            map.put(key, values);
        }
        values.add(value);
    }

    public void remove(Object key, Object value) {
        List values = get(key);
        if (values != null) {
            values.remove(value);
        }
    }

    public void clear() {
        map.clear();
    }
}
