package unnamed;

/**
 * Takes the latest entry number read by a jV and lets it decide whether to read entries.
 */
public class LatestEntryRequestHandler implements MessageListener {

    private final jV poller;

    public LatestEntryRequestHandler(jV poller) {
        this.poller = poller;
    }

    public void onMessageEvent(MessageEvent event) {
        Message message = jV.accessLatestRequest(poller);
        if (message == null || message != event.getSource()) {
            return;
        }
        ColumnSink reply = message.takePayload();
        if (event.getStatus() != 0 || reply == null || reply.isEmpty() || reply.hasError()) {
            jV.accessDispatchEvent(poller, 0);
        } else {
            jV.accessEvaluate(poller, reply.getValues()[0]);
        }
    }
}
