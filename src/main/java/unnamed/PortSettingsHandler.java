package unnamed;

public class PortSettingsHandler extends TerminalOperation {
    private static final int MAX_PORTS = 6;

    private final PortSettingsModel ports;

    public PortSettingsHandler(String name, Clock clock, Provider provider, PortSettingsModel ports) {
        super(name, clock, provider);
        Assertions2.requireNonNull(ports);
        this.ports = ports;
    }

    public void request(ColumnSink sink) {
        sink.add(new IntegerValue(getInputType(), 283, 0));
        for (int port = 1; port <= MAX_PORTS; port++) {
            sink.add(new OctetStringValue(getInputType(), 284, port));
            sink.add(new IntegerValue(getInputType(), 286, port));
            sink.add(new IntegerValue(getInputType(), 285, port));
            sink.add(new IntegerValue(getInputType(), 289, port));
        }
    }

    public void onResult(Object[] values) {
        int count = Math.min(((IntegerValue) values[0]).getValue(), MAX_PORTS);
        ports.clearEntry(count);
        for (int i = 0; i < count; i++) {
            int base = 1 + 4 * i;
            ports.setText(i, new String(((OctetStringValue) values[base]).getData()).trim());
            ports.setFlag(i, ((IntegerValue) values[base + 1]).getValue() != 0);
            try {
                ports.setValueObject(i, PortTiming.fromCode(((IntegerValue) values[base + 2]).getValue()));
                ports.setInt(i, ((IntegerValue) values[base + 3]).getValue());
            } catch (RuntimeException unsupported) {
                logChange("Aux " + (i + 1) + " settings", unsupported.getMessage(), ports.getValueObject(i).toString());
            }
        }
    }

    public void write(ColumnSink sink) {
        for (int i = 0; i < ports.getSize(); i++) {
            OctetStringValue name = new OctetStringValue(getOutputType(), 284, i + 1);
            name.setData(ports.getText(i).getBytes());
            sink.add(name);
            sink.add(integer(286, i + 1, ports.isFlagSet(i) ? 1 : 0));
            sink.add(integer(285, i + 1, ports.getValueObject(i).getCode()));
            sink.add(integer(289, i + 1, ports.getInt(i)));
        }
    }

    private IntegerValue integer(int type, int port, int value) {
        IntegerValue result = new IntegerValue(getOutputType(), type, port);
        result.init(value);
        return result;
    }
}
