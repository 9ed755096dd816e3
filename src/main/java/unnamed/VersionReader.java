package unnamed;

/**
 * Reads the active software version of each plug-in of the terminal.
 */
public class VersionReader extends NameRegistry implements ConfigurableHolder {
    /** Object type of swDetailsVersion in the MIB object table. */
    private static final int SW_DETAILS_VERSION = 329;

    private final DelayedLoader loader;
    private Definition[] requested = new Definition[0];

    public VersionReader(String title, Clock clock, Provider provider, ComponentContainer2 components) {
        super(title, components);
        loader = new DelayedLoader(this, clock, provider);
    }

    public void addColumnsTo(ColumnSink sink) {
        requested = getItems();
        for (int i = 0; i < requested.length; i++) {
            sink.add(new DisplayStringObject(loader.getIdentity(), SW_DETAILS_VERSION,
                    requested[i].getSettings().getIndex()));
        }
    }

    public void applyValues(Object[] values) {
        clearAll();
        for (int i = 0; i < requested.length && i < values.length; i++) {
            setName(requested[i], ((DisplayStringObject) values[i]).getValue());
        }
        resumeNow();
        fireUpdate();
    }


    public void onStart() {
        loader.start();
    }

    public void onStop() {
        loader.stop();
    }

    public void onRateChanged(int rate) {
        loader.setRetryCount(rate);
    }

    public void onRefresh() {
    }

    public void onRunningChanged(boolean running) {
        loader.setRunning(running);
    }
}
