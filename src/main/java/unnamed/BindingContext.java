package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BindingContext {
    private final Map models = new LinkedHashMap();

    public void put(ModelKey key, Selectable component, BaseSettings model) {
        Assertions2.requireNonNull(key);
        models.put(entryKey(key, component), model);
    }

    public BaseSettings get(ModelKey key) {
        return get(key, null);
    }

    public BaseSettings get(ModelKey key, Selectable component) {
        BaseSettings model = (BaseSettings) models.get(entryKey(key, component));
        if (model == null && component == null) {
            for (Iterator it = models.entrySet().iterator(); it.hasNext();) {
                Map.Entry entry = (Map.Entry) it.next();
                if (key.equals(((List) entry.getKey()).get(0))) {
                    return (BaseSettings) entry.getValue();
                }
            }
        }
        return model;
    }

    public void addAll(BindingContext other) {
        models.putAll(other.models);
    }

    public BaseSettings[] toArray() {
        List found = new ArrayList(models.values());
        found.removeAll(Collections.singleton(null));
        return (BaseSettings[]) found.toArray(new BaseSettings[0]);
    }

    public String toString() {
        return "BindingContext" + models.keySet();
    }

    private static List entryKey(ModelKey key, Selectable component) {
        List entry = new ArrayList(2);
        entry.add(key);
        entry.add(component);
        return entry;
    }
}
