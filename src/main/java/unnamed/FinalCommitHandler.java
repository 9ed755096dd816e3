package unnamed;

public class FinalCommitHandler extends TerminalOperation {

    public FinalCommitHandler(String name, Clock clock, CommitCommand command) {
        super(name, targetOf(clock, command), (Provider) clock);
    }

    private static Clock targetOf(final Clock clock, final CommitCommand command) {
        Assertions2.requireNonNull(command);
        return () -> command.getTarget() != null ? command.getTarget() : clock.getAddress();
    }

    public void write(ColumnSink sink) {
        IntegerValue save = new IntegerValue(getOutputType(), 168, 0);
        save.init(1);
        sink.add(save);
    }
}
