package unnamed;

import java.util.EventObject;

/**
 * Tells that a reply to a message was received; status 0 means the reply is in the message's queue.
 */
public class MessageEvent extends EventObject {

    private final int status;

    public MessageEvent(Message source, int status) {
        super(source);
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
