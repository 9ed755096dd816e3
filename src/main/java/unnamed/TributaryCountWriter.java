/*
 * Reads the number of tributaries and their type, then writes that one type back for every
 * tributary. prepare asks for field 100. onPrepared keeps the count if it is positive and passes
 * it to the settings; otherwise it records failure messages and fails. request asks for field 102
 * at index 1, and onResult maps it to a CapacitySetting, logging the change and using e1 when the
 * value is unknown. write and writeNext then emit field 102 for indices 1 up to the count.
 */
package unnamed;

public class TributaryCountWriter
    extends TerminalOperation
{

    public TributaryCountWriter(String name, Clock clock, Provider parent, CounterListener settings)
    {
        super(name, clock, parent);
        tributaryCount = 0;
        Assertions2.requireNonNull(settings);
        this.settings = settings;
    }

    public void prepare(ColumnSink out)
    {
        out.add(new IntegerValue(getInputType(), 100, 0));
    }

    public void onPrepared(Object objs[])
    {
        int n = ((IntegerValue)objs[0]).getValue();
        if(n > 0)
        {
            tributaryCount = n;
            settings.onSlotChanged(tributaryCount);
        } else
        {
            addFailures(new String[] {
                "Software failure:", "The reported number of tributaries is less than 1.", "Cannot interpret the settings."
            });
            fail();
        }
    }

    public void request(ColumnSink out)
    {
        out.add(new IntegerValue(getInputType(), 102, 1));
    }

    public void onResult(Object vs[])
    {
        IntegerValue e = (IntegerValue)vs[0];
        CapacitySetting type;
        try
        {
            type = CapacitySetting.fromValue(e.getValue());
        }
        catch(IllegalArgumentException ex)
        {
            logChange("Tributary Type", (new Integer(e.getValue())).toString(), CapacitySetting.e1.toString());
            type = CapacitySetting.e1;
        }
        settings.setRole(type);
        // Only the first tributary's type is read; fail is called right after it.
        fail();
    }

    public void write(ColumnSink out)
    {
        // Example with a count of 3: write emits index 1, the next two writeNext calls emit 2 and
        // 3, and the third sees 4 > 3 and fails. With a count of 0, write still emits index 1.
        total = tributaryCount;
        index = 1;
        writeTypeEntry(out);
    }

    public void writeNext(ColumnSink out)
    {
        index++;
        if(index > total)
        {
            fail();
        } else
        {
            writeTypeEntry(out);
            return;
        }
    }

    private void writeTypeEntry(ColumnSink out)
    {
        IntegerValue i = new IntegerValue(getOutputType(), 102, index);
        i.init(settings.getRole().getValue());
        out.add(i);
    }

    private int tributaryCount;
    private final CounterListener settings;
    private int index;
    private int total;
}
