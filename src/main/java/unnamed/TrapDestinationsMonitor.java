package unnamed;

public class TrapDestinationsMonitor extends TerminalOperation {
    private final TrapCollection destinations;

    public TrapDestinationsMonitor(String name, Clock clock, Provider provider, TrapCollection destinations) {
        super(name, clock, provider);
        Assertions2.requireNonNull(destinations);
        this.destinations = destinations;
    }

    public void request(ColumnSink sink) {
        for (int row = 1; row <= destinations.getType(); row++) {
            sink.add(new OctetStringValue(getInputType(), 75, row));
        }
    }

    public void onResult(Object[] values) {
        destinations.clear();
        for (int i = 0; i < values.length; i++) {
            byte[] data = ((OctetStringValue) values[i]).getData();
            if (data.length < 6) {
                continue;
            }
            byte[] ip = {data[0], data[1], data[2], data[3]};
            AddressValue address = AddressValue.fromBytes(ip);
            if (!address.equals(AddressValue.EMPTY)) {
                TrapTarget target = new TrapTarget();
                target.setAddress(address);
                target.setPort(((data[4] & 0xff) << 8) | (data[5] & 0xff));
                destinations.add(target, false);
            }
        }
    }

    public void write(ColumnSink sink) {
        TrapTarget[] targets = destinations.toArray();
        for (int row = 1; row <= destinations.getType(); row++) {
            byte[] data = new byte[6];
            if (row <= targets.length && targets[row - 1].isEnabled()) {
                System.arraycopy(targets[row - 1].getAddress().toBytes(), 0, data, 0, 4);
                data[4] = (byte) (targets[row - 1].getPort() >> 8);
                data[5] = (byte) targets[row - 1].getPort();
            }
            OctetStringValue value = new OctetStringValue(getOutputType(), 75, row);
            value.setData(data);
            sink.add(value);
        }
    }
}
