/*
 * Group panel that polls a provider through a delayed loader for three values per row (two display
 * strings and one integer) and writes them into its rows. The lifecycle callbacks forward start,
 * stop, rate and running state to the loader. addColumnsTo queues the requests, and applyValues or
 * resetToDefaults read the answers back row by row in that same order, three results per row.
 */
package unnamed;

public class ChannelGroupPanel
    extends GroupPanelBase implements ConfigurableHolder {
    private DelayedLoader loader;
    private final int columnCount = 1;
    private PhysicalLocation[] rows = createRows();

    public ChannelGroupPanel(String title, Clock temporary, Provider source,
                             Selectable layoutSwitcher) {
        super(title, layoutSwitcher);
        loader = new DelayedLoader(this, temporary, source);
        setRunning(true);
    }

    public void onStart() {
        loader.start();
    }

    public void onStop() {
        loader.stop();
    }

    /**
     * The rate value is passed on as the loader's retry count.
     */
    public void onRateChanged(int i) {
        loader.setRetryCount(i);
    }

    public void onRefresh() {
    } // does nothing

    public void onRunningChanged(boolean b) {
        loader.setRunning(b);
    }

    public void addColumnsTo(ColumnSink sink) {
        // Rows are prepared before any requests are queued, so the loop below and the two readers
        // walk the same rows.
        prepareRows();
        // Three entries are requested per row.
        for (int i = 0; i < rows.length; i++) {
            // Each row's context comes from its alternate slot name, and the order of the three
            // writes fixes the result order that applyValues and resetToDefaults expect.
            SecurityContext context = SecurityContext.fromContextName(rows[i].getAltSlotName(), true);
            sink.write(new DisplayStringObject(context, 334, 1));
            sink.write(new DisplayStringObject(context, 333, 1));
            sink.write(new IntegerValue(context, 342, 1));
        }
    }

    public void applyValues(Object results[]) {
        // j walks the flat results array, so row i reads indices 3i, 3i+1 and 3i+2; for example,
        // row 1 reads results[3] to results[5].
        int j = 0;
        for (int i = 0; i < rows.length; i++) {
            String name = ((DisplayStringObject)results[j++]).getValue();
            String signal = ((DisplayStringObject)results[j++]).getValue();
            // The integer result is converted to an unsigned long before it becomes the row code.
            long code = TimeCodec.toUnsignedLong(((IntegerValue)results[j++]).getValue());
            updateRow(rows[i], name, signal, code);
        }
        refreshDisplay();
    }

    public void resetToDefaults(ColumnSink sink) {
        Object results[] = sink.getValues();

        int j = 0;
        for (int i = 0; i < rows.length; i++) {
            // A row is filled only when all three of its flags are zero; any nonzero flag shows
            // placeholders instead.
            if (sink.getFlags()[j] == 0 && sink.getFlags()[j + 1] == 0 && sink.getFlags()[j + 2] == 0) {
                String name = ((DisplayStringObject)results[j++]).getValue();
                String signal = ((DisplayStringObject)results[j++]).getValue();
                long code = TimeCodec.toUnsignedLong(((IntegerValue)results[j++]).getValue());
                updateRow(rows[i], name, signal, code);
            } else {
                updateRow(rows[i], "----", "----", 0L);
                // Skipping three entries keeps j lined up with the next row after a placeholder
                // row.
                j += 3;
            }
        }
        refreshDisplay();
    }
}
