package unnamed;

public class SiteDetailsMonitor extends TerminalOperation {
    private final SiteDetails details;

    public SiteDetailsMonitor(String name, Clock clock, Provider provider, SiteDetails details) {
        super(name, clock, provider);
        Assertions2.requireNonNull(details);
        this.details = details;
    }

    public void request(ColumnSink sink) {
        sink.add(new DisplayStringObject(getInputType(), 86, 0));
        sink.add(new DisplayStringObject(getInputType(), 87, 0));
    }

    public void onResult(Object[] values) {
        details.setSiteName(((DisplayStringObject) values[0]).getValue());
        details.setTerminalName(((DisplayStringObject) values[1]).getValue());
    }

    public void write(ColumnSink sink) {
        DisplayStringObject site = new DisplayStringObject(getOutputType(), 86, 0);
        site.setValue(details.getSiteName());
        sink.add(site);
        DisplayStringObject name = new DisplayStringObject(getOutputType(), 87, 0);
        name.setValue(details.getName());
        sink.add(name);
    }
}
