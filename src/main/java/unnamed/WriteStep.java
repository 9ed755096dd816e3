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
        Message message = (Message) event.getSource();
        ColumnSink reply = message.takePayload();
        if (event.getStatus() != 0 || reply == null) {
            TerminalOperation.reportCorruptedDataOf(operation);
            operation.fail();
        } else if (TerminalOperation.refuses(operation, reply)) {
            TerminalOperation.addMessagesTo(operation, reply);
            operation.fail();
        } else {
            try {
                if (!reply.isEmpty()) {
                    operation.onResult(reply.getValues());
                }
                if ((reply.isEmpty() || message.isZeroFlags()) && !TerminalOperation.isDone(operation)) {
                    operation.finish();
                }
            } catch (RuntimeException e) {
                TerminalOperation.reportInternalFailureOf(operation);
                operation.fail();
            }
            if ((reply.isEmpty() || message.isZeroFlags()) && !TerminalOperation.isDone(operation)) {
                operation.fail();
            }
        }
    }
}
