package unnamed;

/**
 * Takes the reply to a TableEntryPoller's table request and returns the poller to waiting.
 */
public class TableRequestHandler implements MessageListener {

    private final TableEntryPoller poller;

    public TableRequestHandler(TableEntryPoller poller) {
        this.poller = poller;
    }

    public void onMessageEvent(MessageEvent event) {
        Message message = (Message) event.getSource();
        ColumnSink reply = message.takePayload();
        if (event.getStatus() != 0 || reply == null || reply.hasError()) {
            TableEntryPoller.accessDispatchEvent(poller, 0);
        } else {
            TableEntryPoller.accessDispatchEvent(poller, 2);
        }
    }
}
