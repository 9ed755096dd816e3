package unnamed;

import java.util.EventObject;

public class hh extends EventObject {
    private final ModelKey[] keys;

    public hh(Filter source, ModelKey[] keys) {
        super(source);
        this.keys = keys;
    }

    public ModelKey[] getKeys() {
        return keys;
    }
}
