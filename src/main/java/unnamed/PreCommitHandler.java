package unnamed;

public class PreCommitHandler extends TerminalOperation {

    public PreCommitHandler(String name, Clock clock, CommitCommand command) {
        super(name, clock, (Provider) clock);
        Assertions2.requireNonNull(command);
    }

    public void write(ColumnSink sink) {
        IntegerValue refresh = new IntegerValue(getOutputType(), 517, 0);
        refresh.init(1);
        sink.add(refresh);
    }
}
