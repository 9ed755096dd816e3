package unnamed;

/**
 * Class to enable and disable Address Learning
 */
public class AddressLearningOption extends TerminalOperation
{
    /** Initialized by the constructor */
    private Selectable2 learning = null;

    /**
     * Constructor
     * @param name        Name of this instance.
     * @param clock       The clock passed to the operation
     * @param driver      The provider passed to the operation
     * @param learning    This is set to the current learning State
     */
    public AddressLearningOption(String name,
                                 Clock clock,
                                 Provider driver,
                                 Selectable2 learning)
    {
        super(name, clock, driver);

        // Rejected up front so that onResult and write never see a null learning.
        if (learning == null) throw new NullPointerException();
        this.learning = learning;
    }

    /**
     * Add a request for this object to a request being constructed.
     * @param request
     */
    public void request(ColumnSink request)
    {
        // add request for the current value of the parameter.
        request.add(new IntegerValue(getInputType(), 573, 0));
    }

    /**
     * Process any return values from the request and finish the operation
     */
    public void onResult(Object[] response)
    {
        // Only the first response element is read, as an IntegerValue.
        IntegerValue value = (IntegerValue)response[0];

        try{
            // current learn state
            boolean isOn = TimeCodec.toBoolean(value.getValue());
            // current learn state set.
            learning.setSelected(isOn);
        } catch(IllegalArgumentException e) {
            // A value that TimeCodec cannot convert turns learning off and logs the change from
            // Unknown.
            learning.setSelected(false);
            logChange(
                "Address Learning",
                "Unknown",
                "false"
            );
        }
       // Reached on both the converted path and the fallback path.
       finish();
    }

    /**
     * Add a response for this object, as it receives a request.
     * @param response
     */
    public void write(ColumnSink response)
    {
        // Uses the same parameter number as request.
        IntegerValue value = new IntegerValue(getOutputType(), 573);
        // set the current state.
        value.init(TimeCodec.booleanToInt(learning.isSelected()));
        response.add(value);
    }
}
