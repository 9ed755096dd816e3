/*
 * Reads and writes a per-tributary value under code 48 for a list of DiagnosticControlTimer
 * channels. request moves to stage 2, clears the handler and queues a read. Each onResult decodes
 * one value into a timer and hands it to the handler, which rebuilds the list in result order.
 * Writing goes one channel per call: write starts at index 1, writeNext advances, and writeIndex
 * ends with fail() once the index passes the count.
 */
package unnamed;

public class TributaryPrbs extends TerminalOperation
{

    public TributaryPrbs(String label, Clock clock, Provider sink, TrapDestinationHandler tributaries)
    {
        super(label, clock, sink);
        Assertions2.requireNonNull(tributaries);
        this.tributaries = tributaries;
    }

    public void request(ColumnSink packBuilder)
    {
        setStage(2);
        tributaries.refresh2();
        writeState(packBuilder);
    }

    public void retry(ColumnSink packBuilder)
    {
        writeState(packBuilder);
    }

    private void writeState(ColumnSink packBuilder)
    {
        unnamed.IntegerValue prbsState = new unnamed.IntegerValue(getInputType(), 48, 0);
        packBuilder.add(prbsState);
    }

    public void write(ColumnSink packBuilder)
    {
        count = tributaries.getCount();
        index = 1;
        writeIndex(packBuilder);
    }

    public void writeNext(ColumnSink packBuilder)
    {
        index++;
        writeIndex(packBuilder);
    }

    private void writeIndex(ColumnSink packBuilder)
    {
        // With zero channels, the first call ends at once.
        if(index > count)
        {
            fail();
            return;
        }
        // The item index is 1-based and the channel list is 0-based, so index 3 sends channel 2.
        int logicalPortNumber = index - 1;
        unnamed.IntegerValue prbsTimeout = new unnamed.IntegerValue(getInputType(), 48, index);
        DiagnosticControlTimer channel = tributaries.getChannel(logicalPortNumber);
        prbsTimeout.init(channel.getDuration());
        packBuilder.add(prbsTimeout);
    }

    public void onResult(Object value[])
    {
        // The payload of the item's instance gives the 1-based line number, which is used only in
        // the log text.
        int index = ((DataRecord)value[0]).getPayload().getIntValue();
        int logicalPort = index - 1;
        unnamed.IntegerValue returnedValue = (unnamed.IntegerValue)value[0];
        DiagnosticControlTimer duration;
        try
        {
            duration = DiagnosticControlTimer.fromDuration(returnedValue.getValue());
        }
        catch(IllegalArgumentException e)
        {
            // A value that cannot be decoded becomes a default timer, and the raw number is
            // logged.
            duration = new DiagnosticControlTimer();
            logChange((new StringBuilder()).append("PRBS state for tributary line ").append(index).toString(), (new StringBuilder()).append("Unknown (").append(returnedValue.getValue()).append(")").toString(), duration.toString());
        }
        tributaries.handle(duration);
    }

    private final TrapDestinationHandler tributaries;
    private int count;
    private int index;


}
