package unnamed;

/**
 * Takes the entries of a jV's table walk.
 */
public class EntryRequestHandler implements MessageListener {

    private final jV poller;

    public EntryRequestHandler(jV poller) {
        this.poller = poller;
    }

    public void onMessageEvent(MessageEvent event) {
        Message message = jV.accessEntryRequest(poller);
        if (message == null || message != event.getSource()) {
            return;
        }
        ColumnSink reply = message.takePayload();
        if (event.getStatus() != 0 || reply == null || reply.hasError()) {
            jV.accessDispatchEvent(poller, 0);
        } else if (reply.isEmpty()) {
            jV.accessDispatchEvent(poller, 0);
        } else {
            DataRecord[] values = reply.getValues();
            Lifecycle2 lifecycle = jV.accessLifecycle(poller);
            lifecycle.valuesReceived(values);
            jV.accessBegin(poller, lifecycle.nextInstance(values[0].getPayload(), values));
            if (message.isZeroFlags()) {
                jV.accessDispatchEvent(poller, 0);
            }
        }
    }
}
