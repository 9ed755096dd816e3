package unnamed;

/**
 * Reads and writes the ports of the VLAN of an Ethernet plug-in.
 */
public class SlotBinding extends TerminalOperation {
    /** Object type of inuEsConfigVlanPorts in the MIB object table: a bit mask of the ports. */
    private static final int VLAN_PORTS = 450;

    private final VlanPortNode port;

    public SlotBinding(String name, Clock clock, Provider provider, VlanPortNode port) {
        super(name, clock, provider);
        Assertions2.requireNonNull(port);
        this.port = port;
    }

    public void request(ColumnSink sink) {
        sink.add(new IntegerValue(getInputType(), VLAN_PORTS, 0));
    }

    public void onResult(Object[] values) {
        int mask = ((IntegerValue) values[0]).getValue();
        try {
            port.setPorts(Port.fromMask(mask));
        } catch (IllegalArgumentException e) {
            logChange("VLAN ports", Integer.toString(mask), OperationMode2.NONE.toString());
            port.setMode(OperationMode2.NONE);
        }
    }

    public void write(ColumnSink sink) {
        IntegerValue ports = new IntegerValue(getOutputType(), VLAN_PORTS, 0);
        ports.init(Port.toMask(port.getPorts()));
        sink.add(ports);
    }
}
