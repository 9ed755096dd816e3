package unnamed;

public class SectionRecordWriter extends TerminalOperation {
    private final SectionModel section;

    public SectionRecordWriter(String name, Clock clock, Provider provider, SectionModel section) {
        super(name, clock, provider);
        Assertions2.requireNonNull(section);
        this.section = section;
    }

    public void request(ColumnSink sink) {
        sink.add(new IntegerValue(getInputType(), 550, 0));
        sink.add(new IntegerValue(getInputType(), 551, 0));
        sink.add(new IntegerValue(getInputType(), 552, 0));
    }

    public void onResult(Object[] values) {
        section.setChannel(((IntegerValue) values[0]).getValue());
        section.setGenerate(stateOf(((IntegerValue) values[1]).getValue(), "PRBS generator"));
        section.setAnalyze(stateOf(((IntegerValue) values[2]).getValue(), "PRBS analyzer"));
    }

    public void write(ColumnSink sink) {
        sink.add(integer(550, section.getChannel()));
        sink.add(integer(551, section.getGenerate().getDuration()));
        sink.add(integer(552, section.getAnalyze().getDuration()));
    }

    private IntegerValue integer(int type, int value) {
        IntegerValue result = new IntegerValue(getOutputType(), type, 0);
        result.init(value);
        return result;
    }

    private DiagnosticControlState stateOf(int duration, String name) {
        try {
            return DiagnosticControlState.fromDuration(duration);
        } catch (DurationException e) {
            logChange("STM-1 " + name, "Unknown (" + duration + ")", DiagnosticControlState.OFF.toString());
            return DiagnosticControlState.OFF;
        }
    }
}
