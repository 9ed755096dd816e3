package unnamed;

public class RouteTableMonitor extends TerminalOperation {
    private static final int MAX_ROUTES = 16;

    private final RouteTable routes;

    public RouteTableMonitor(String name, Clock clock, Provider provider, RouteTable routes) {
        super(name, clock, provider);
        Assertions2.requireNonNull(routes);
        this.routes = routes;
    }

    public void request(ColumnSink sink) {
        sink.add(new IntegerValue(getInputType(), 403, 0));
        for (int row = 1; row <= MAX_ROUTES; row++) {
            sink.add(new OctetStringValue(getInputType(), 404, row));
            sink.add(new OctetStringValue(getInputType(), 405, row));
            sink.add(new IntegerValue(getInputType(), 408, row));
            sink.add(new OctetStringValue(getInputType(), 407, row));
        }
    }

    public void onResult(Object[] values) {
        int count = Math.min(((IntegerValue) values[0]).getValue(), MAX_ROUTES);
        routes.refresh();
        for (int i = 0; i < count; i++) {
            routes.addRoute();
            routes.setFirstAddress(i, address(values[1 + 4 * i]));
            routes.setSecondAddress(i, address(values[2 + 4 * i]));
            ResolvableName port = findPort(PortLocation.fromNumber(((IntegerValue) values[3 + 4 * i]).getValue()));
            if (port != null) {
                routes.setInterface(i, port);
            }
            routes.setMask(i, address(values[4 + 4 * i]));
        }
    }

    public void write(ColumnSink sink) {
        IntegerValue count = new IntegerValue(getOutputType(), 403, 0);
        count.init(routes.getCount());
        sink.add(count);
        for (int i = 0; i < routes.getCount(); i++) {
            int row = i + 1;
            sink.add(address(404, row, routes.getSample(i)));
            sink.add(address(405, row, routes.getMinimum(i)));
            IntegerValue port = new IntegerValue(getOutputType(), 408, row);
            port.init(routes.getInterface2(i).getKey().getCode());
            sink.add(port);
            sink.add(address(407, row, routes.getMaximum(i)));
        }
    }

    private ResolvableName findPort(PortLocation location) {
        ResolvableName[] ports = routes.getInterfaces();
        for (int i = 0; i < ports.length; i++) {
            if (ports[i].getKey() == location) {
                return ports[i];
            }
        }
        return null;
    }

    private OctetStringValue address(int type, int row, AddressValue address) {
        OctetStringValue value = new OctetStringValue(getOutputType(), type, row);
        value.setData(address.toBytes());
        return value;
    }

    private static AddressValue address(Object value) {
        return AddressValue.fromBytes(((OctetStringValue) value).getData());
    }
}
