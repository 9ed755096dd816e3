package unnamed;

/**
 * Takes the reply to a TerminalOperation's write and ends the operation.
 */
public class ReadWriteStep implements MessageListener {

    private final TerminalOperation operation;

    public ReadWriteStep(TerminalOperation operation) {
        this.operation = operation;
    }

    public void onMessageEvent(MessageEvent event) {
        Message message = (Message) event.getSource();
        ColumnSink reply = message.takePayload();
        if (reply == null) {
            TerminalOperation.reportCorruptedDataOf(operation);
            operation.fail();
            return;
        }
        if (TerminalOperation.refuses(operation, reply)) {
            TerminalOperation.addMessagesTo(operation, reply);
            operation.fail();
            return;
        }
        operation.onResult(new Result(event.getStatus()));
    }
}
