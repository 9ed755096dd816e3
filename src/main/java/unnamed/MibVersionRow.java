package unnamed;

/**
 * Establishes the current MIB version of the ODU.
 */
public class MibVersionRow extends TerminalOperation {
    private final IndexListener mibTable;

    /**
     * Initializes this object with the specified parameters.
     *
     * @param label_ A label for this object
     * @param clock_ The clock for this operation
     * @param root_ The slot root; its name is mapped to the ODU name
     * @param mibTable_ The listener to notify of the MIB Version
     */
    public MibVersionRow(String label_, Clock clock_,  Provider root_,
                         IndexListener   mibTable_) {
        super(label_, clock_, wrapSlot(root_));
        Assertions2.requireNonNull(mibTable_);
        mibTable = mibTable_;
    }
    

    /**
     * The operation runs against a provider that reports the ODU name. The name is computed once,
     * at construction.
     */
    private static Provider wrapSlot(final Provider root_) {
        final String name = oduName(root_);
        return new Provider() {
            public Circuit getSourceValue() {
                return new Name(name);
            }
        };
    }


    // Turns "slot<n>" into "odu<n>".
    private static String oduName(Provider      root_) {
        String s = root_.getSourceValue().getName();
        // The assert runs only with assertions enabled; the first four characters are cut off
        // regardless.
        assert s.startsWith("slot");
        return "odu" + s.substring(4);
    }


    /**
     * Stage 0 and index 32 are set before the single request.
     */
    public void request(ColumnSink sink_) {
        setStage(0);
        setIndices(new int[]{ 32 });
        sink_.add(new IntegerValue(getInputType(), 0, 0));
    }


    /**
     * Establishes the current MIB version.
     */
    public void onResult(Object[] responses_) {
        applyVersion(responses_[0]);
        finish();
    }


    private void applyVersion(Object response_) {
        IntegerValue type = (IntegerValue)response_;
        int version;
        // Flag value 32 yields version 0 instead of the returned value.
        if (type.getFlags() == 32)
            version = 0;
        else
            version = type.getValue();
        // A failure in the listener is only logged; onResult still calls finish.
        try {
            mibTable.onIndex(version);
        } catch (Exception e) {
            logChange("MIB Version", version + "", "0");
        }
    }
}
