package unnamed;

public class FinalCommitHandler extends TerminalOperation {

    public FinalCommitHandler(String name, Clock clock, CommitCommand command) {
        super(name, clock, (Provider) clock);
        Assertions2.requireNonNull(command);
    }

    public void write(ColumnSink sink) {
        IntegerValue save = new IntegerValue(getOutputType(), 168, 0);
        save.init(1);
        sink.add(save);
    }
}
