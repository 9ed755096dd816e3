package unnamed;

public class GroupBinding extends TerminalOperation {
    private final LinkModeSetting settings;

    public GroupBinding(String name, Clock clock, Provider provider, LinkModeSetting settings) {
        super(name, clock, provider);
        Assertions2.requireNonNull(settings);
        this.settings = settings;
    }

    public void request(ColumnSink sink) {
        sink.add(new IntegerValue(getInputType(), 431, 0));
    }

    public void onResult(Object[] values) {
        int code = ((IntegerValue) values[0]).getValue();
        try {
            settings.setMode(CapacitySetting.fromValue(code));
        } catch (IllegalArgumentException unknown) {
            logChange("Ethernet timeslot type", "Unknown (" + code + ")", settings.getMode().toString());
        }
    }

    public void write(ColumnSink sink) {
        IntegerValue value = new IntegerValue(getOutputType(), 431, 0);
        value.init(settings.getMode().getValue());
        sink.add(value);
    }
}
