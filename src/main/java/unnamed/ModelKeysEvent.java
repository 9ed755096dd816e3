package unnamed;

import java.util.EventObject;

public class ModelKeysEvent extends EventObject {
    private final ModelKey[] keys;

    public ModelKeysEvent(Filter source, ModelKey[] keys) {
        super(source);
        this.keys = keys;
    }

    public ModelKey[] getKeys() {
        return keys;
    }
}
