package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Reads one modulation's power range: modulation, minimum and maximum columns.
 */
public class ModPowerRow extends TerminalOperation {
    private LevelLimits powerSettings = null;
    private int index;

    /**
     * Initializes this object with powerSettings_.
     *
     * @param label_ A label for this object
     * @param clock_ The clock for this operation
     * @param root_ The root from which the
     *  modulation power sub tree extends on the MIB.
     * @param powerSettings_ The modulation and modulation power settings.
     */
    public ModPowerRow(String label_, Clock clock_,
                       Provider root_, 
                       LevelLimits   powerSettings_) {
        super(label_, clock_,  root_);
        Assertions2.requireNonNull(powerSettings_);
        powerSettings = powerSettings_;
    }

    
    /**
     * Requests the power capabilities.
     */
    public void appendRequests(ColumnSink sink_) {
        // Each cycle restarts at index 0 and clears previously stored ranges.
        setStage(2);
        index = 0;
        powerSettings.reset();
        appendPowerRequests(sink_);
    }

    /**
     * Appends the power capability operations for
     * the current <code>index</code>.
     */
    private void appendPowerRequests(ColumnSink sink_) {
        // Added in the order applyCapabilities reads them: modulation, minimum, maximum.
        sink_.add(
                new IntegerValue(getInputType(),
                                    422,
                              index));
        sink_.add(
                new IntegerValue(getInputType(),
                                    423,
                              index));
        sink_.add(
                new IntegerValue(getInputType(),
                                    424,
                              index));
    }

    /**
     * Stores the power range for a modulation.
     *
     * An unreadable minimum or maximum is reported and replaced by
     * <code>LevelLimits.LOW_LIMIT</code> or
     * <code>LevelLimits.HIGH_LIMIT</code> respectively.
     */
    public void handleResponse(Object[] responses_) {
        // The index comes from the first response's payload, not the index field. The same object
        // is also read as the modulation value.
        applyCapabilities(readIndex((DataRecord)responses_[0]),
                responses_);
    }

    private int readIndex(DataRecord row_) {
        return row_.getPayload().getIntValue();
    }

    private void applyCapabilities(int index_, Object[] responses_) { 
     
        LicenseLevel modulation =  parseModulation(responses_[0], index_);
        BigDecimal minPower =
                parsePower(responses_[1], index_, true);
        BigDecimal maxPower = parsePower(responses_[2], index_, false);
        powerSettings.setRange(modulation, minPower,maxPower);                   
	}
    

    private BigDecimal parsePower(Object response_, int index_,
                                   boolean isMinimum_) {
        IntegerValue val = (IntegerValue)response_;
        String units = "";
        BigDecimal result;
        try {
            // Raw value is in tenths, e.g. 235 gives 23.5 and -15 gives -1.5.
            result = new BigDecimal(BigInteger.valueOf(val.getValue()), 1);
        } catch (Exception e) {
            String suffix;
            if(isMinimum_) {
                result=LevelLimits.LOW_LIMIT;
                suffix = " Minimum Power";
            }
            else {
                result=LevelLimits.HIGH_LIMIT;
                suffix = " Maximum Power";
            }
            // The logged fallback is the limit's integer part.
            logChange(
                   "Modulation Power Capabilites " +
                     index_ + suffix,  
                   "Unknown",
                   "" + result.intValue());        
        }
        return result;
    }


    private LicenseLevel parseModulation(Object response_, int index_) {
        IntegerValue modulationValue = (IntegerValue)response_;
        LicenseLevel modulation;
        try {
        modulation = LicenseLevel.fromCode(modulationValue.getValue());
        } catch (Exception e) {
            // An unknown code falls back to DEFAULT_LEVEL and logs the raw value.
            modulation = LicenseLevel.DEFAULT_LEVEL;
        logChange(
               "Modulation Power Capabilites " +
                 index_ + " Modulation",  
               "Unknown (" + modulationValue.getValue() + ")",
               "" + modulation.getValue());        
        }
        return modulation;
    }

}
