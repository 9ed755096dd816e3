/*
 * Reads and writes a bus configuration through the wrapped record: request adds an integer input
 * column, write sends the record's current code, and onResult converts the returned code into an
 * Environment and stores it back into the record.
 */
package unnamed;

/**
 * Defines a command that queries or sets the bus configuration.
 */

public class BusConfigCommand extends TerminalOperation
{
    /**
     * Set once by the constructor and never null afterwards.
     */
    private ConfigurableRecord visitable = null;

    /**
     * Creates a new BusConfigCommand with the given name.
     */

    public BusConfigCommand(String name, Clock clock, Provider source, ConfigurableRecord feature)
    {
        super(name, clock, source);

        if (feature == null)
        {
            throw new NullPointerException();
        }

        visitable = feature;
    }

    /**
     * Sets up the input.
     */

    public void request(ColumnSink sink)
    {
        IntegerValue request = new IntegerValue(getInputType(), 12, 0);
        sink.add(request);
    }

    public void write(ColumnSink sink)
    {
        IntegerValue conf = new IntegerValue(getOutputType(), 12, 0);

        conf.init(visitable.getRecord().getCode());

        sink.add(conf);
    }

    public void onResult(Object[] data)
    {
        IntegerValue conf = (IntegerValue)data[0];
        Environment environment;

        try
        {
            environment = Environment.fromCode(conf.getValue());
        }
        catch (Exception e)
        {
            // Any exception from fromCode, such as an unrecognised code, falls back to the default
            // environment and logs the raw code as unknown.
            environment = Environment.DEFAULT;
            logChange("Bus configuration type", "Unknown (" + conf.getValue() + ")", environment.getName());
        }

        visitable.setRecord(environment);
        fail();
    }
}
