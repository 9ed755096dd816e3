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
        for (int row = 1; row <= MAX_CAPABILITIES; row++) {
            sink.add(new IntegerValue(getInputType(), 107, row));
            sink.add(new IntegerValue(getInputType(), 108, row));
            sink.add(new IntegerValue(getInputType(), 111, row));
            sink.add(new IntegerValue(getInputType(), 109, row));
            sink.add(new IntegerValue(getInputType(), 110, row));
        }
    }

    /** Per capability: type, impedance, encoding and the line length range (none when its maximum is 0). */
    public void onResult(Object[] values) {
        capacities.clearAll();
        for (int i = 0; i + 4 < values.length; i += 5) {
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
            int shortest = ((IntegerValue) values[i + 3]).getValue();
            int longest = ((IntegerValue) values[i + 4]).getValue();
            if (longest > 0) {
                capacities.setCapacity(type, shortest, longest);
            }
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
