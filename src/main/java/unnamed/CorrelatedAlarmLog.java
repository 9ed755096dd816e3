package unnamed;

public class CorrelatedAlarmLog extends AlarmLog implements ConfigurableHolder {
    private static final int MAX_ENTRIES_PER_POLL = 20;

    private final byte[] oidPrefix;
    private final DelayedLoader loader;
    private int lastIndex = 0;
    private int latestIndex = 0;

    public CorrelatedAlarmLog(String name, byte[] oidPrefix, Clock clock, Provider provider, PortService components) {
        super(name, components);
        Assertions2.requireNonNull(oidPrefix);
        this.oidPrefix = oidPrefix;
        this.loader = new DelayedLoader(this, clock, provider);
    }

    public void start() {
        super.start();
        loader.start();
    }

    public void onStopped() {
        loader.stop();
        super.onStopped();
    }

    public synchronized void addColumnsTo(ColumnSink sink) {
        sink.add(new IntegerValue(SecurityContext.DEFAULT, 265, 0));
        int last = Math.min(latestIndex, lastIndex + MAX_ENTRIES_PER_POLL);
        for (int index = lastIndex + 1; index <= last; index++) {
            sink.add(new DisplayStringObject(SecurityContext.DEFAULT, 271, index));
            sink.add(new IntegerValue(SecurityContext.DEFAULT, 270, index));
            sink.add(new IntegerValue(SecurityContext.DEFAULT, 274, index));
            sink.add(new DisplayStringObject(SecurityContext.DEFAULT, 266, index));
            sink.add(new OctetStringValue(SecurityContext.DEFAULT, 273, index));
            sink.add(new OctetStringValue(SecurityContext.DEFAULT, 269, index));
        }
    }

    public void applyValues(Object[] values) {
        int latest = ((IntegerValue) values[0]).getValue();
        for (int i = 1; i + 5 < values.length; i += 6) {
            int index = ((DataRecord) values[i]).getPayload().getIntValue();
            String text = ((DisplayStringObject) values[i]).getValue();
            boolean active = ((IntegerValue) values[i + 1]).getValue() == 1;
            AlarmSeverity severity = severityOf(((IntegerValue) values[i + 2]).getValue());
            String location = ((DisplayStringObject) values[i + 3]).getValue();
            ObjectId id = idOf(((OctetStringValue) values[i + 4]).getData(), index);
            AlarmType type = new AlarmType(id, text, index, severity, null);
            try {
                addEntry(type, location, text, active, "", TimeCodec.decodeTime(((OctetStringValue) values[i + 5]).getData()), index, 0, "");
            } catch (IllegalArgumentException unknownOwner) {
                // entries of components the terminal no longer reports are left out
            }
            synchronized (this) {
                lastIndex = index;
            }
        }
        synchronized (this) {
            if (latest < lastIndex) {
                lastIndex = 0;
            }
            latestIndex = latest;
            if (lastIndex >= latestIndex) {
                return;
            }
        }
        loader.stop();
        loader.start();
    }

    private static AlarmSeverity severityOf(int value) {
        try {
            return AlarmSeverity.fromValue(value);
        } catch (IllegalArgumentException e) {
            return AlarmSeverity.INDETERMINATE;
        }
    }

    private ObjectId idOf(byte[] oid, int index) {
        boolean prefixed = oid.length > oidPrefix.length;
        for (int i = 0; prefixed && i < oidPrefix.length; i++) {
            prefixed = oid[i] == oidPrefix[i];
        }
        if (!prefixed) {
            return new ObjectId("0." + index);
        }
        StringBuffer id = new StringBuffer();
        int arc = 0;
        for (int i = 8; i < oid.length; i++) {
            arc = (arc << 7) | (oid[i] & 0x7f);
            if ((oid[i] & 0x80) == 0) {
                id.append(id.length() == 0 ? "" : ".").append(arc);
                arc = 0;
            }
        }
        return new ObjectId(id.toString());
    }
}
