package unnamed;

/**
 * Passes the values a DelayedLoader read to its holder, or retries on failure.
 */
public class LoaderReplyHandler implements MessageListener {

    private final DelayedLoader loader;

    public LoaderReplyHandler(DelayedLoader loader) {
        this.loader = loader;
    }

    public void onMessageEvent(MessageEvent event) {
        Message message = (Message) event.getSource();
        ColumnSink reply = message.takePayload();
        if (event.getStatus() != 0 || reply == null || reply.isEmpty()) {
            DelayedLoader.retry(loader);
        } else if (reply.hasError()) {
            DelayedLoader.getSource(loader).resetToDefaults(reply);
        } else {
            DelayedLoader.getSource(loader).applyValues(reply.getValues());
        }
    }
}
