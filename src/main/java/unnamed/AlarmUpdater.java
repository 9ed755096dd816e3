/*
 * Reads alarm IO slot assignments through a request and result cycle and writes them back one
 * entry at a time. request clears the shared SlotMap and asks for columns 81 and 82 at index 0.
 * Each onResult call decodes a key and condition pair and stores it in the map; an unrecognised
 * code falls back to UNKNOWN or low and is logged as a change. write starts at position 1, and
 * each writeNext moves on one entry, calling fail once every stored entry has been written.
 */
package unnamed;

public class AlarmUpdater extends TerminalOperation {
    /**
     * Map shared with the owning model: onResult fills it and emitEntry reads it, so its contents
     * between request and write decide what gets written.
     */
    private final SlotMap map;
    private int index;
    /**
     * One-based position of the entry being written; emitEntry reads map slot position - 1.
     */
    private int position;
    /**
     * Map size captured when write starts. With 3 entries, positions 1, 2 and 3 are written, and
     * the third writeNext call (position 4) fails.
     */
    private int total;

    public AlarmUpdater(String name, Clock clock, Provider provider, SlotMap slotMap) {
        super(name, clock, provider);
        Assertions2.requireNonNull(slotMap);
        map = slotMap;
    }

    @Override
    public void request(ColumnSink sink) {
        setStage(2);
        index = 0;
        // Clearing before new requests go out keeps results from an earlier cycle out of this one.
        map.clear();
        emitRecords(sink);
    }

    private void emitRecords(ColumnSink sink) {
        sink.write(new IntegerValue(getInputType(), 81, index));
        sink.write(new IntegerValue(getInputType(), 82, index));
    }

    @Override
    public void onResult(Object[] fieldValues) {
        int number = ((DataRecord)fieldValues[0]).getPayload().getIntValue();
        SlotKey type;
        AlarmCondition condition;
        IntegerValue value = (IntegerValue)fieldValues[0];
        try {
            type = SlotKey.fromCode(value.getValue());
        }
        catch (IllegalArgumentException illegalArgumentException) {
            // An unknown type code is logged and replaced by UNKNOWN instead of dropping the whole
            // result.
            logChange(new StringBuffer().append("Alarm IO ").append(number).append(" type").toString(), new StringBuffer().append("").append(value.getValue()).toString(), SlotKey.UNKNOWN.toString());
            type = SlotKey.UNKNOWN;
        }
        value = (IntegerValue)fieldValues[1];
        try {
            condition = AlarmCondition.fromCode(value.getValue());
        }
        catch (IllegalArgumentException illegalArgumentException) {
            // An unknown condition code is logged and replaced by low, so the pair is still
            // stored.
            logChange(new StringBuffer().append("Alarm IO ").append(number).append(" active condition").toString(), new StringBuffer().append("").append(value.getValue()).toString(), AlarmCondition.low.toString());
            condition = AlarmCondition.low;
        }
        map.put(type, condition);
    }

    @Override
    public void write(ColumnSink sink) {
        total = map.size();
        position = 1;
        emitEntry(sink);
    }

    @Override
    public void writeNext(ColumnSink sink) {
        // Position is advanced before the bounds check, so the entry written is always the next
        // one.
        ++position;
        if (position > total) {
            fail();
            return;
        }
        emitEntry(sink);
    }

    private void emitEntry(ColumnSink sink) {
        IntegerValue value = new IntegerValue(getOutputType(), 81, position);
        value.init(map.getKeyAt(position - 1).getCode());
        sink.write(value);
        value = new IntegerValue(getOutputType(), 82, position);
        value.init(map.getValueAt(position - 1).getCode());
        sink.write(value);
    }
}
