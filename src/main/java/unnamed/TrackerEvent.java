package unnamed;

import java.util.EventObject;

/**
 * State of a {@link ChangeNotifier}: type 0 changed, 1 updated with messages, 2 done, 4 reset,
 * 5 errors.
 */
public class TrackerEvent extends EventObject {
    private int type;
    private int pending;
    private int count;
    private String[] messages;

    public TrackerEvent(Object source) {
        super(source);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPending(int pending) {
        this.pending = pending;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String[] getMessages() {
        return messages;
    }

    public void setMessages(String[] messages) {
        this.messages = messages;
    }

    public String toString() {
        return "TrackerEvent[type=" + type + ",pending=" + pending + "/" + count + "]";
    }
}
