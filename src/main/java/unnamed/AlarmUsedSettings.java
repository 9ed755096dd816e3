/*
 * Reads alarm-used flags one row at a time and passes each flag to the AlarmSink. request moves to
 * stage 2, seeds lastValue with a one-byte zero instance and marks the sink for clearing. Each
 * onResult stores the returned instance in lastValue, so the next retry builds its request from
 * the instance just received. The first report after a request clears the sink before it records.
 */
package unnamed;

public class AlarmUsedSettings extends TerminalOperation
{

    public AlarmUsedSettings(String label, Clock clock, Provider sink, AlarmSink storage)
    {
        super(label, clock, sink);
        lastValue = null;
        Assertions2.requireNonNull(storage);
        alarmSink = storage;
    }

    public void request(ColumnSink packBuilder)
    {
        setStage(2);
        // The flag makes only the first report after a request clear the sink, so entries from an
        // earlier pass are dropped before new ones are recorded.
        pendingReset = true;
        lastValue = new CompositeInstance(new byte[] {
            0
        });
        writeValue(packBuilder);
    }

    public void retry(ColumnSink packBuilder)
    {
        writeValue(packBuilder);
    }

    public void cleanup()
    {
    }

    public void onResult(Object value[])
    {
        unnamed.IntegerValue used = (unnamed.IntegerValue)value[0];
        // The first element is read both as an integer value and as a record. The record's payload
        // carries the instance, and the instance's first oid part names the alarm type.
        CompositeInstance objectIds = ((DataRecord)value[0]).getPayload();
        InstanceOid alarmType = objectIds.getOidPart(0);
        boolean isUsed;
        try
        {
            isUsed = TimeCodec.toBoolean(used.getValue());
        }
        catch(IllegalArgumentException e)
        {
            // If the codec rejects the raw value, the change is logged as going to true and the
            // alarm counts as used.
            logChange((new StringBuilder()).append("Is Alarm Used ").append(alarmType.toString()).toString(), String.valueOf(used.getValue()), "true");
            isUsed = true;
        }
        lastValue = objectIds;
        report(alarmType.toString(), isUsed);
    }

    private void writeValue(ColumnSink packBuilder)
    {
        unnamed.IntegerValue alarmUsed = new unnamed.IntegerValue(getInputType(), 31, lastValue);
        packBuilder.add(alarmUsed);
    }

    private void report(String code, boolean used)
    {
        if(pendingReset)
        {
            alarmSink.clear();
            alarmSink.record(used, new ObjectId(code));
            pendingReset = false;
        } else
        {
            alarmSink.record(used, new ObjectId(code));
        }
    }

    private CompositeInstance lastValue;
    private boolean pendingReset;
    private final AlarmSink alarmSink;
}
