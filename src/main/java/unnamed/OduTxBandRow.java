package unnamed;

/**
 * Provider for ODU Tx band state.
 *
 * @see CheckableItem
 * @see TxPriority
 * 
 */
public class OduTxBandRow extends TerminalOperation {
    private final CheckableItem settings;

    public OduTxBandRow(String label_, Clock clock_,  Provider root_,
						  CheckableItem settings_) {
        super(label_, clock_,  root_);
        Assertions2.requireNonNull(settings_);
		settings = settings_;
	}


	/**
	 * A single column is requested; onResult reads responses_[0].
	 */
	public void request(ColumnSink sink_) {
        sink_.add(new IntegerValue(getInputType(), 
                                   138,
                                   0));
	}


    /**
	 * Responds to an ODU Tx band update.
	 * 
     * Establishes the ODU Tx band setting from the response.
     * If the response cannot be read, reports it with the current
     * setting as the fallback.
	 */
	public void onResult(Object[] responses_) {
        IntegerValue band = (IntegerValue)responses_[0];
        try {
            // The value is decoded to a boolean, then mapped to a TxPriority.
            settings.setValue(TxPriority.forFlag(TimeCodec.toBoolean(band.getValue())));
        } catch (Exception e) {
            // On failure the setting is left unchanged and only reported.
            TxPriority settingsValue = settings.getValue();

            logChange("ODU Tx Band",
                   "Unknown (" + band.getValue() + ")", 
                   settingsValue.getLabel());     
                         
        }
        // Runs on both the success and the failure path.
        finish(); 
	}
}
