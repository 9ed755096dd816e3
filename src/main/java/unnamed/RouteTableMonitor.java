package unnamed;

public class RouteTableMonitor extends TerminalOperation {
    private static final int MAX_ROUTES = 16;

    private final RouteTable routes;
    private int count = 0;

    public RouteTableMonitor(String name, Clock clock, Provider provider, RouteTable routes) {
        super(name, clock, provider);
        Assertions2.requireNonNull(routes);
        this.routes = routes;
    }

    public void prepare(ColumnSink sink) {
        sink.add(new IntegerValue(getInputType(), 403, 0));
    }

    public void onPrepared(Object[] values) {
        count = Math.min(((IntegerValue) values[0]).getValue(), MAX_ROUTES);
    }

    public void request(ColumnSink sink) {
        setStage(2);
        routes.refresh9();
        sink.add(new OctetStringValue(getInputType(), 404, 0));
        sink.add(new OctetStringValue(getInputType(), 405, 0));
        sink.add(new IntegerValue(getInputType(), 408, 0));
        sink.add(new OctetStringValue(getInputType(), 407, 0));
    }

    public void onResult(Object[] values) {
        if (routes.getCount() >= count) {
            return;
        }
        int i = routes.getCount();
        routes.addRoute();
        routes.setFirstAddress(i, address(values[0]));
        routes.setSecondAddress(i, address(values[1]));
        ResolvableName port = findPort(PortLocation.fromNumber(((IntegerValue) values[2]).getValue()));
        if (port != null) {
            routes.setInterface(i, port);
        }
        routes.setMask(i, address(values[3]));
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
