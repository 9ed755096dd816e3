/*
 * Keeps the CheckableItem's TxPriority band in step with one integer value built with the constant
 * 574; write() sends the item's code, and onResult() maps the reply back through
 * TxPriority.forValue.
 */
package unnamed;

public class OduBandProperty extends TerminalOperation {

    private final CheckableItem calibration;
    
    public OduBandProperty(String role, Clock id, Provider label, CheckableItem calibration) {
        super(role, id, label);
        
        Assertions2.requireNonNull(calibration);
        
        this.calibration = calibration;
    }

    public void request(ColumnSink m) {
        m.add(new IntegerValue(getInputType(), 574, 0));
    }

    public void write(ColumnSink m) {
        IntegerValue value = new IntegerValue(getOutputType(), 574, 0);
        value.init(calibration.getValue().getCode());
        m.add(value);
    }

    public void onResult(Object[] arr) {
        
        IntegerValue value = (IntegerValue) arr[0];
        
        try {
        
            TxPriority band = TxPriority.forValue(value.getValue());
            
            calibration.setValue(band);
            
        }   
        
        catch(IllegalStateException e) {
            
            addFailures(buildErrorMessage(e));
            fail();
            return;
        
        }
        
        catch(Exception e) {
            TxPriority band = calibration.getValue();
            logChange(
                "ODU band", 
                "Unknown (" + value.getValue() + ")",  
                band.getName());
        }
        
        fail();
    }

    private String [] buildErrorMessage(IllegalStateException e) {
        return new String [] {
            "Software failure:",
            "Invalid frequency calibration - "+e.getMessage()+"",
            "Cannot interpret the settings.",
            };
    }
}
