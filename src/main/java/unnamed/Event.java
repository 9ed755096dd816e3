package unnamed;

import java.util.EventObject;

/**
 * Result of a back end's read or write: code 0, 1 or 2 and optional text.
 */
public class Event extends EventObject {
    private final String label;

    private final int code;

    private final String[] args;

    public Event(Object source, String label, int code, String[] args) {
        super(source);
        this.label = label;
        this.code = code;
        this.args = args;
    }

    public String getLabel() {
        return label;
    }

    public int getCode() {
        return code;
    }

    public String[] getArgs() {
        return args;
    }
}
