package unnamed;

public class SequenceChildBinding extends TerminalOperation {
    private static final int PORTS = 4;

    private final TributaryPortModel ports;

    public SequenceChildBinding(String name, Clock clock, Provider provider, TributaryPortModel ports) {
        super(name, clock, provider);
        Assertions2.requireNonNull(ports);
        this.ports = ports;
    }

    public void request(ColumnSink sink) {
        for (int port = 1; port <= PORTS; port++) {
            sink.add(new OctetStringValue(getInputType(), 436, port));
            for (int type = 437; type <= 443; type++) {
                sink.add(new IntegerValue(getInputType(), type, port));
            }
        }
    }

    public void onResult(Object[] values) {
        PortSettings[] settings = new PortSettings[PORTS];
        for (int i = 0; i < PORTS; i++) {
            int base = 8 * i;
            PortSettings port = new PortSettings();
            port.setSlot(i + 1);
            try {
                port.setName(new String(((OctetStringValue) values[base]).getData()).trim());
                port.setMode(PortMode.fromValue(value(values[base + 1])));
                port.setSpeed(PortSpeed.fromValue(value(values[base + 2])));
                port.setParity(Parity.fromCode(value(values[base + 3])));
                port.setFlowControl(DesktopMode.ofValue(value(values[base + 4])));
                port.setDataBits(value(values[base + 5]));
                port.setTiming(PriorityMode.fromValue(value(values[base + 6])));
                port.setEnabled(value(values[base + 7]) != 0);
            } catch (RuntimeException unknown) {
                logChange("Ethernet port " + (i + 1), "Unknown (" + unknown.getMessage() + ")", "defaults");
            }
            settings[i] = port;
        }
        ports.setPorts(settings);
    }

    public void write(ColumnSink sink) {
        PortSettings[] settings = ports.getPorts();
        for (int i = 0; i < settings.length; i++) {
            int port = i + 1;
            OctetStringValue name = new OctetStringValue(getOutputType(), 436, port);
            name.setData(settings[i].getName().getBytes());
            sink.add(name);
            sink.add(integer(437, port, settings[i].getMode().getCode()));
            sink.add(integer(438, port, settings[i].getSpeed().getCode()));
            sink.add(integer(439, port, settings[i].getParity().getCode()));
            sink.add(integer(440, port, settings[i].getFlowControl().getCode()));
            sink.add(integer(441, port, settings[i].getDataBits()));
            sink.add(integer(442, port, settings[i].getTiming().getCode()));
            sink.add(integer(443, port, settings[i].isEnabled() ? 1 : 0));
        }
    }

    private IntegerValue integer(int type, int port, int value) {
        IntegerValue result = new IntegerValue(getOutputType(), type, port);
        result.init(value);
        return result;
    }

    private static int value(Object value) {
        return ((IntegerValue) value).getValue();
    }
}
