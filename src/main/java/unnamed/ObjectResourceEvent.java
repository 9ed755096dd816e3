package unnamed;

import java.util.EventObject;

/**
 * A change of state of a terminal connection: 3 no free session id,
 * 4 communication error, 5 the terminal stopped answering.
 */
public class ObjectResourceEvent extends EventObject {

    private final int type;

    public ObjectResourceEvent(ObjectResource source, int type) {
        super(source);
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
