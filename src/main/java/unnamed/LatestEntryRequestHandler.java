package unnamed;

/**
 * Takes the latest entry number read by a TableEntryPoller and lets it decide whether to read entries.
 */
public class LatestEntryRequestHandler implements MessageListener {

    private final TableEntryPoller poller;

    public LatestEntryRequestHandler(TableEntryPoller poller) {
        this.poller = poller;
    }

    public void onMessageEvent(MessageEvent event) {
        Message message = (Message) event.getSource();
        ColumnSink reply = message.takePayload();
        if (event.getStatus() != 0 || reply == null || reply.isEmpty() || reply.hasError()) {
            TableEntryPoller.accessDispatchEvent(poller, 0);
        } else {
            TableEntryPoller.accessEvaluate(poller, reply.getValues()[0]);
        }
    }
}
