package unnamed;

public class TributaryCapabilityCommand extends TerminalOperation {
    private static final int MAX_CAPABILITIES = 8;

    private final CapacityListener capacities;

    public TributaryCapabilityCommand(String name, Clock clock, Provider provider, CapacityListener capacities) {
        super(name, clock, provider);
        Assertions2.requireNonNull(capacities);
        this.capacities = capacities;
    }

    public void request(ColumnSink sink) {
        sink.add(new IntegerValue(getInputType(), 100, 0));
        for (int row = 1; row <= MAX_CAPABILITIES; row++) {
            sink.add(new IntegerValue(getInputType(), 107, row));
            sink.add(new IntegerValue(getInputType(), 108, row));
            sink.add(new IntegerValue(getInputType(), 111, row));
        }
    }

    public void onResult(Object[] values) {
        int tributaries = ((IntegerValue) values[0]).getValue();
        capacities.clearAll();
        for (int i = 1; i + 2 < values.length; i += 3) {
            int typeCode = ((IntegerValue) values[i]).getValue();
            if (typeCode == 0) {
                continue;
            }
            CapacitySetting type;
            try {
                type = CapacitySetting.fromValue(typeCode);
            } catch (IllegalArgumentException unknown) {
                logChange("Tributary capability type", "Unknown (" + typeCode + ")", "ignored");
                continue;
            }
            capacities.moveToEnd(type);
            capacities.setCapacity(type, tributaries, tributaries);
            int impedance = ((IntegerValue) values[i + 1]).getValue();
            int encoding = ((IntegerValue) values[i + 2]).getValue();
            try {
                capacities.addAlarm(type, Impedance.fromValue(impedance));
                capacities.addThreshold(type, Encoding.fromValue(encoding));
            } catch (IllegalArgumentException unknown) {
                logChange(type + " line settings", "Unknown (" + impedance + "/" + encoding + ")", "ignored");
            }
        }
    }
}
