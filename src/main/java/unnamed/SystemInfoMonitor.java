package unnamed;

public class SystemInfoMonitor extends TerminalOperation {
    private final SystemInfo info;

    public SystemInfoMonitor(String name, Clock clock, Provider provider, SystemInfo info) {
        super(name, clock, provider);
        Assertions2.requireNonNull(info);
        this.info = info;
    }

    public void request(ColumnSink sink) {
        sink.add(new DisplayStringObject(getInputType(), 88, 0));
        sink.add(new DisplayStringObject(getInputType(), 89, 0));
        for (int i = 0; i < info.getNoteCount(); i++) {
            sink.add(new DisplayStringObject(getInputType(), 90 + 2 * i, 0));
            sink.add(new DisplayStringObject(getInputType(), 91 + 2 * i, 0));
        }
    }

    public void onResult(Object[] values) {
        info.setContact(text(values[0]));
        info.setSiteGrid(text(values[1]));
        info.setDescriptionsEditable(true);
        for (int i = 0; i < info.getNoteCount(); i++) {
            String label = text(values[2 + 2 * i]);
            info.setDescription(i, label.length() == 0 ? null : label);
            if (info.hasNote(i)) {
                info.setNote(i, text(values[3 + 2 * i]));
            }
        }
        info.setDescriptionsEditable(false);
    }

    public void write(ColumnSink sink) {
        sink.add(value(88, info.getContact()));
        sink.add(value(89, info.getSiteGrid()));
        for (int i = 0; i < info.getNoteCount(); i++) {
            if (info.hasNote(i)) {
                sink.add(value(91 + 2 * i, info.getNote(i)));
            }
        }
    }

    private DisplayStringObject value(int type, String text) {
        DisplayStringObject value = new DisplayStringObject(getOutputType(), type, 0);
        value.setValue(text);
        return value;
    }

    private static String text(Object value) {
        return ((DisplayStringObject) value).getValue();
    }
}
