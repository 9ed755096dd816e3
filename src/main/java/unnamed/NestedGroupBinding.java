package unnamed;

public class NestedGroupBinding extends TerminalOperation {
    private final SplitValue channels;

    public NestedGroupBinding(String name, Clock clock, Provider provider, SplitValue channels) {
        super(name, clock, provider);
        Assertions2.requireNonNull(channels);
        this.channels = channels;
    }

    public void request(ColumnSink sink) {
        for (int i = 0; i < channels.getSize(); i++) {
            sink.add(new IntegerValue(getInputType(), 446, i + 1));
        }
    }

    public void onResult(Object[] values) {
        for (int i = 0; i < values.length; i++) {
            int timeslots = ((IntegerValue) values[i]).getValue();
            try {
                channels.setValue(i, timeslots);
            } catch (IllegalArgumentException tooMany) {
                logChange("Ethernet channel " + (i + 1) + " timeslots", "" + timeslots, "" + channels.getValue(i));
            }
        }
    }

    public void write(ColumnSink sink) {
        for (int i = 0; i < channels.getSize(); i++) {
            IntegerValue value = new IntegerValue(getOutputType(), 446, i + 1);
            value.init(channels.getValue(i));
            sink.add(value);
        }
    }
}
