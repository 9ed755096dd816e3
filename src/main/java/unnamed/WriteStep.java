package unnamed;

/**
 * Takes the replies to the requests a TerminalOperation sends after its initial read.
 */
public class WriteStep implements MessageListener {

    private final TerminalOperation operation;

    public WriteStep(TerminalOperation operation) {
        this.operation = operation;
    }

    public void onMessageEvent(MessageEvent event) {
        Message message = TerminalOperation.messageOf(operation);
        if (message == null || message != event.getSource()) {
            return;
        }
        ColumnSink reply = message.takePayload();
        if (event.getStatus() != 0 || reply == null) {
            TerminalOperation.reportCorruptedDataOf(operation);
            operation.fail();
        } else if (reply.hasError()) {
            TerminalOperation.addMessagesTo(operation, reply);
            operation.fail();
        } else if (reply.isEmpty()) {
            operation.fail();
        } else {
            try {
                operation.onResultValues(reply.getValues());
            } catch (RuntimeException e) {
                TerminalOperation.reportInternalFailureOf(operation);
                operation.fail();
            }
            if (message.isZeroFlags() && !TerminalOperation.isDone(operation)) {
                operation.fail();
            }
        }
    }
}
