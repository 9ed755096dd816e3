package unnamed;

import java.util.EventObject;

/**
 * Status of a {@link Service}: kind 1 ready, 2 ready with messages, 3 failed.
 */
public class Event2 extends EventObject {
    private final int kind;
    private final String[] messages;

    public Event2(Object source, int kind, String[] messages) {
        super(source);
        this.kind = kind;
        this.messages = messages;
    }

    public int getKind() {
        return kind;
    }

    public String[] getMessages() {
        return messages;
    }
}
