package unnamed;

/**
 * Takes the reply to a TerminalOperation's initial read, then lets the operation go on.
 */
public class ReadStep implements MessageListener {

    private final TerminalOperation operation;

    public ReadStep(TerminalOperation operation) {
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
            TerminalOperation.executeOperation(operation, false);
        } else {
            try {
                operation.onPrepared(reply.getValues());
            } catch (RuntimeException e) {
                TerminalOperation.reportInternalFailureOf(operation);
                operation.fail();
            }
            if (!TerminalOperation.isDone(operation)) {
                TerminalOperation.executeOperation(operation, true);
            }
        }
    }
}
