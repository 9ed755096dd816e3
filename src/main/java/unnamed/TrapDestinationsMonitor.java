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
            sink.add(new IntegerValue(getInputType(), 77, row));
            sink.add(new IntegerValue(getInputType(), 78, row));
            sink.add(new IntegerValue(getInputType(), 604, row));
        }
    }

    public void onResult(Object[] values) {
        destinations.clear();
        for (int i = 0; i + 3 < values.length; i += 4) {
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
                target.setTimeout(((IntegerValue) values[i + 1]).getValue());
                target.setEnabled(TimeCodec.toBoolean(((IntegerValue) values[i + 2]).getValue()));
                target.setVersion(OperationMode.fromValue(((IntegerValue) values[i + 3]).getValue()));
                destinations.add(target, false);
            }
        }
    }

    public void write(ColumnSink sink) {
        TrapTarget[] targets = destinations.toArray();
        for (int row = 1; row <= destinations.getType(); row++) {
            byte[] data = new byte[6];
            if (row <= targets.length) {
                TrapTarget target = targets[row - 1];
                System.arraycopy(target.getAddress().toBytes(), 0, data, 0, 4);
                data[4] = (byte) (target.getPort() >> 8);
                data[5] = (byte) target.getPort();
                IntegerValue limit = new IntegerValue(getOutputType(), 77, row);
                limit.init(target.getTimeout());
                sink.add(limit);
                IntegerValue suspend = new IntegerValue(getOutputType(), 78, row);
                suspend.init(TimeCodec.booleanToInt(target.isEnabled()));
                sink.add(suspend);
                IntegerValue mode = new IntegerValue(getOutputType(), 604, row);
                mode.init(target.getVersion().getCode());
                sink.add(mode);
            }
            OctetStringValue value = new OctetStringValue(getOutputType(), 75, row);
            value.setData(data);
            sink.add(value);
        }
    }
}
