/*
 * Reads three integer values built with the constants 118, 119 and 138 and turns them into band
 * thresholds on a TxLimitListener; write() sends nothing.
 */
package unnamed;

import java.math.BigDecimal;

public class TxFrequencyRangeProperty extends TerminalOperation {

    private final TxLimitListener range;
    
    public TxFrequencyRangeProperty(
        String role,
        Clock id,
        Provider label,
        TxLimitListener range) {
        super(role, id, label);
        
        Assertions2.requireNonNull(range);
        
        this.range = range;
    }

    public void request(ColumnSink l) {
        // Existing bands are cleared as soon as the read is requested, before any result arrives.
        range.clearBands();
        l.add(new IntegerValue(getInputType(), 118, 0));
        l.add(new IntegerValue(getInputType(), 119, 0));
        l.add(new IntegerValue(getInputType(), 138, 0));
    }

    public void write(ColumnSink l) {
    }

    /**
     * arr[0] and arr[1] become the unsigned decimals min and lim, and arr[2] is read as a flag
     * that chooses the band; setThresholds takes lim before min.
     */
    public void onResult(Object[] arr) {
        
        BigDecimal min = TimeCodec.toUnsignedDecimal(
            ((IntegerValue) arr[0]).getValue());

        BigDecimal lim = TimeCodec.toUnsignedDecimal(
            ((IntegerValue) arr[1]).getValue());
        
        IntegerValue value = ((IntegerValue) arr[2]);
        
        TxPriority band;
        
        try {
            band = TxPriority.forFlag(TimeCodec.toBoolean(value.getValue()));
        }
        
        catch(Exception e) {
            // A flag that cannot be read falls back to HIGH and logs the raw value as Unknown.
            band = TxPriority.HIGH;
            logChange(
                "ODU Tx Band", 
                "Unknown (" + value.getValue() + ")",  
                band.getName());
        }
        
        try {
            range.setThresholds(band, lim, min);
        }
        
        catch(Exception e) {
            // A rejected range is recorded as a failure message carrying the exception's text
            // rather than being rethrown.
            addFailure(
                "Invalid Frequency range settings: "+e+"");
        }
        
        fail();
    }
}
