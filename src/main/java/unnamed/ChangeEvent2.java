package unnamed;

import java.util.EventObject;

/**
 * Result of an edit of a {@link ModelNode}: type 0 cancelled, 2 done with messages.
 */
public class ChangeEvent2 extends EventObject {
    private final String name;
    private final int type;
    private final String[] args;

    public ChangeEvent2(Object source, String name, int type, String[] args) {
        super(source);
        this.name = name;
        this.type = type;
        this.args = args;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String[] getArgs() {
        return args;
    }
}
