package unnamed;

/**
 * Takes the entries of a TableEntryPoller's table walk.
 */
public class EntryRequestHandler implements MessageListener {

    private final TableEntryPoller poller;

    public EntryRequestHandler(TableEntryPoller poller) {
        this.poller = poller;
    }

    public void onMessageEvent(MessageEvent event) {
        Message message = (Message) event.getSource();
        ColumnSink reply = message.takePayload();
        if (event.getStatus() != 0 || reply == null || reply.hasError()) {
            TableEntryPoller.accessDispatchEvent(poller, 0);
        } else if (reply.isEmpty()) {
            TableEntryPoller.accessDispatchEvent(poller, 0);
        } else {
            DataRecord[] values = reply.getValues();
            Lifecycle2 lifecycle = TableEntryPoller.accessLifecycle(poller);
            lifecycle.valuesReceived(values);
            TableEntryPoller.accessBegin(poller, lifecycle.nextInstance(values[0].getPayload(), values));
            if (message.isZeroFlags()) {
                TableEntryPoller.accessDispatchEvent(poller, 0);
            }
        }
    }
}
