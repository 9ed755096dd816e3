/*
 * Keeps a set of definitions whose names are filled from values read per slot. addColumnsTo builds
 * one string request per definition, then applyValues or updateFromMessage write the answers back
 * in the same order and publish.
 */
package unnamed;

public class DataTable extends NameRegistry implements ConfigurableHolder {
    private DelayedLoader controller = null;
    private Definition[] rows;
    private final int selectionMode = 1;


    public DataTable(String profile, Clock clock, Provider provider, ComponentContainer2 parent) {
        super(profile, parent);
        // The loader is handed this table, and the start, stop, running and retry callbacks below
        // only forward to it.
        this.controller = new DelayedLoader(this, clock, provider);
    }


    public void onRateChanged(int value) {
        this.controller.setRetryCount(value);
    }


    public void onRunningChanged(boolean status) {
        this.controller.setRunning(status);
    }


    public void onStart() {
        this.controller.start();
    }


    public void onStop() {
        this.controller.stop();
    }


    public void onRefresh() {
    }


    public void addColumnsTo(ColumnSink request) {
        // Both value methods index into this snapshot, so they must not run before this method has
        // run; array slot i answers rows[i].
        this.rows = getItems();
        clearAll();
        for (int i = 0; i < rows.length; i++) {
            SecurityContext context = SecurityContext.fromContextName(rows[i].getSettings().getSlotName(), true);
            DisplayStringObject obj = new DisplayStringObject(context, 329, 1);
            request.add(obj);
        }
    }


    public void applyValues(Object[] array) {
        for (int i = 0; i < rows.length; i++) {
            setName(rows[i], ((DisplayStringObject) array[i]).getValue());
        }
        publish();
    }


    public void updateFromMessage(ColumnSink entry) {
        Object[] array = entry.getValues();
        for (int i = 0; i < rows.length; i++) {
            Definition row = rows[i];
            // A nonzero flag marks that entry as failed, and its row is named "----" instead of
            // taking a value.
            if (entry.getFlags()[i] != 0) {
                setName(row, "----");
            } else {
                setName(row, ((DisplayStringObject) array[i]).getValue());
            }
        }
        publish();
    }
}
