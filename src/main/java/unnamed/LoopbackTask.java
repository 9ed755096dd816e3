/*
 * Terminal operation that reads and writes per-line tributary loopback settings as two integer
 * entries per line. request starts a read cycle and retry queues the same reads again. onResult
 * decodes each answer into the loopback store, logs any value it replaces or cannot decode, and
 * checks what was stored. write and writeNext step a one-based index through the lines, queuing
 * one type and state pair per line, and call fail once the index passes the line count.
 */
package unnamed;

/**
 * This TerminalOperation implements tributary loopback tests.
 */
public class LoopbackTask
    extends TerminalOperation {

    /**
     * <code>loopback</code> holds the tributary loopback states.
     */
    private final TributaryLoopback loopback;

    /**
     * <code>index</code> is the loopback count index.
     */
    private int index;

    /**
     * <code>total</code> is the total tributary loopbacks available.
     */
    private int total;

    public LoopbackTask(String title,
                        Clock temporary,
                        Provider source,
                        TributaryLoopback loopback) {
        super(title, temporary, source);
        Assertions2.requireNonNull(loopback);
        this.loopback = loopback;
    }

    public void request(ColumnSink sink) {
        // A fresh read cycle resets the store and sets its delay before queuing; retry queues the
        // same reads without doing either.
        setStage(2);
        loopback.reset();
        loopback.setDelay(84);
        addStatusEntries(sink);
    }

    public void retry(ColumnSink sink) {
        addStatusEntries(sink);
    }

    private void addStatusEntries(ColumnSink sink) {
        sink.write(new IntegerValue(getInputType(), 555, 0));
        sink.write(new IntegerValue(getInputType(), 556, 0));
    }

    public void onResult(Object result[]) {
        int line = ((DataRecord)result[0]).getPayload().getIntValue();
        int index = line - 1;
        IntegerValue typeValue = (IntegerValue)result[0];
        AntennaFacing type;
        try {
            // An unknown type code falls back to line facing, and the fallback is logged as a
            // change from the raw code.
            type = AntennaFacing.fromCode(typeValue.getValue());
        } catch (IllegalArgumentException e) {
            type = AntennaFacing.lineFacing;
            logChange("Loopback type for bus tributary line " + line, "Unknown (" + typeValue.getValue() + ")", type.toString());
        }

        // Get the loopback state.
        IntegerValue stateValue = (IntegerValue)result[1];
        DiagnosticControlState state;
        try {
            // An unknown state code falls back to OFF and is logged in the same way.
            state = DiagnosticControlState.fromDuration(stateValue.getValue());
        } catch (IllegalArgumentException e) {
            state = DiagnosticControlState.OFF;
            logChange("Loopback state for bus tributary line " + line, "Unknown (" + stateValue.getValue() + ")", state.toString());
        }

        // There is only one getLoopback selected, so examine the type flag
        DiagnosticControlState notUsed = DiagnosticControlState.OFF;
        // Only one loopback takes the decoded state: a line-facing type goes to the radio-state
        // slot, a radio-facing type goes to the loopback-state slot, and AIS is always set to OFF.
        DiagnosticControlState lineLoopback = type == AntennaFacing.lineFacing ? state : DiagnosticControlState.OFF;
        DiagnosticControlState storedValue = type == AntennaFacing.radioFacing ? state : DiagnosticControlState.OFF;

        loopback.setAisState(index, notUsed);
        loopback.setRadioState(index, lineLoopback);
        loopback.setLoopbackState(index, storedValue);

        // The values are read back right after being set, and each mismatch is logged with the
        // intended value first.
        DiagnosticControlState facingError = loopback.getRadioState(index);
        DiagnosticControlState loopbackError = loopback.getLoopbackState(index);
        DiagnosticControlState transmitError = loopback.getAisState(index);

        if (!facingError.equals(lineLoopback)) {
            logChange("Line facing loopback for bus tributary line " + line, lineLoopback.getName(), facingError.getName());
        }
        if (!loopbackError.equals(storedValue)) {
            logChange("Radio facing loopback for bus tributary line " + line, storedValue.getName(), loopbackError.getName());
        }
        if (!transmitError.equals(notUsed)) {
            logChange("AIS transmit for bus tributary line " + line, notUsed.getName(), transmitError.getName());
        }
    }

    public void write(ColumnSink sink) {
        total = loopback.getLineCount();
        index = 1;
        addStepEntries(sink);
    }

    public void writeNext(ColumnSink sink) {
        index++;
        addStepEntries(sink);
    }

    private void addStepEntries(ColumnSink sink) {
        // Once index passes total, fail is called and nothing is written; with 4 lines, the fourth
        // writeNext call (index 5) stops the sequence.
        if (index > total) {
            fail();
            return;
        }

        AntennaFacing type = AntennaFacing.lineFacing;
        DiagnosticControlState state = DiagnosticControlState.OFF;

        // Determine the settings to use for this tributary. Only
        // one type is requested for each field so turn one on at a
        // time so only one is set to yes.
        int position = index - 1;
        // A radio state of ON takes priority over a loopback state of ON, and when neither is ON
        // the defaults of line facing and OFF are sent.
        if (loopback.getRadioState(position) == DiagnosticControlState.ON) {
            type = AntennaFacing.lineFacing;
            state = DiagnosticControlState.ON;
        } else if (loopback.getLoopbackState(position) == DiagnosticControlState.ON) {
            type = AntennaFacing.radioFacing;
            state = DiagnosticControlState.ON;
        }

        IntegerValue typeEntry = new IntegerValue(getOutputType(), 555, index);
        typeEntry.init(type.getCode());
        IntegerValue stateEntry = new IntegerValue(getOutputType(), 556, index);
        stateEntry.init(state.getDuration());
        // When the state is OFF the state entry is written before the type; otherwise the type is
        // written first.
        if (state == DiagnosticControlState.OFF) {
            sink.write(stateEntry);
            sink.write(typeEntry);
        } else {
            sink.write(typeEntry);
            sink.write(stateEntry);
        }
    }
}
