package unnamed;

/**
 * Reads the software loading progress and state of each plug-in of the terminal.
 */
public class ReadinessPanel extends ComponentStatusModel implements ConfigurableHolder {
    /** Object types of swLoadComponentPercentage and swLoadComponentErrorCode in the MIB object table. */
    private static final int SW_LOAD_COMPONENT_PERCENTAGE = 378;
    private static final int SW_LOAD_COMPONENT_ERROR_CODE = 379;

    private final DelayedLoader loader;
    private Definition[] requested = new Definition[0];

    public ReadinessPanel(String title, Clock clock, Provider provider, ComponentContainer2 components) {
        super(title, components);
        loader = new DelayedLoader(this, clock, provider);
    }

    public void addColumnsTo(ColumnSink sink) {
        requested = getChildComponents();
        for (int i = 0; i < requested.length; i++) {
            int slot = requested[i].getSettings().getIndex();
            sink.add(new IntegerValue(loader.getIdentity(), SW_LOAD_COMPONENT_PERCENTAGE, slot));
            sink.add(new IntegerValue(loader.getIdentity(), SW_LOAD_COMPONENT_ERROR_CODE, slot));
        }
    }

    public void applyValues(Object[] values) {
        for (int i = 0; i < requested.length && 2 * i + 1 < values.length; i++) {
            int percent = ((IntegerValue) values[2 * i]).getValue();
            int status = ((IntegerValue) values[2 * i + 1]).getValue();
            setIndex(requested[i], percent >= 0 && percent <= 100 ? percent : -1);
            setStatus(requested[i], SoftwareStatus.fromStatusValue(status));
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
