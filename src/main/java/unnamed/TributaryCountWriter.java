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

    public void writeCountRequest(ColumnSink out)
    {
        out.add(new IntegerValue(getReadContext(), 100, 0));
    }

    public void handleCountResponse(Object objs[])
    {
        int n = ((IntegerValue)objs[0]).getValue();
        if(n > 0)
        {
            tributaryCount = n;
            settings.onSlotChanged(tributaryCount);
        } else
        {
            showError(new String[] {
                "Software failure:", "The reported number of tributaries is less than 1.", "Cannot interpret the settings."
            });
            fail();
        }
    }

    public void writeTableRequest(ColumnSink out)
    {
        out.add(new IntegerValue(getReadContext(), 102, 1));
    }

    public void handleTableResponse(Object vs[])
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
        settings.setType(type);
        fail();
    }

    public void startIteration(ColumnSink out)
    {
        total = tributaryCount;
        index = 1;
        writeTypeEntry(out);
    }

    public void nextEntry(ColumnSink out)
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
        IntegerValue i = new IntegerValue(getWriteContext(), 102, index);
        i.init(settings.getType().getValue());
        out.add(i);
    }

    private int tributaryCount;
    private final CounterListener settings;
    private int index;
    private int total;
}
