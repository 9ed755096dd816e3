package unnamed;

/**
 * Takes the reply to a jV's table request and returns the poller to waiting.
 */
public class TableRequestHandler implements MessageListener {

    private final jV poller;

    public TableRequestHandler(jV poller) {
        this.poller = poller;
    }

    public void onMessageEvent(MessageEvent event) {
        Message message = jV.accessTableRequest(poller);
        if (message == null || message != event.getSource()) {
            return;
        }
        ColumnSink reply = message.takePayload();
        if (event.getStatus() != 0 || reply == null || reply.hasError()) {
            jV.accessDispatchEvent(poller, 0);
        } else {
            jV.accessDispatchEvent(poller, 2);
        }
    }
}
