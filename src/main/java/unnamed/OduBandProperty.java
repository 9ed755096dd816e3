package unnamed;

public class OduBandProperty extends TerminalOperation {

    private final CheckableItem calibration;
    
    public OduBandProperty(String role, Clock id, Provider label, CheckableItem calibration) {
        super(role, id, label);
        
        Preconditions.requireNonNull(calibration);
        
        this.calibration = calibration;
    }

    public void requestRead(ColumnSink m) {
        m.add(new IntegerValue(getInputType(), 574, 0));
    }

    public void requestWrite(ColumnSink m) {
        IntegerValue value = new IntegerValue(getOutputType(), 574, 0);
        value.init(calibration.getBand().getCode());
        m.add(value);
    }

    public void handleResult(Object[] arr) {
        
        IntegerValue value = (IntegerValue) arr[0];
        
        try {
        
            TxPriority band = TxPriority.forValue(value.getValue());
            
            calibration.setBand(band);
            
        }   
        
        catch(IllegalStateException e) {
            
            addFailures(buildErrorMessage(e));
            fail();
            return;
        
        }
        
        catch(Exception e) {
            TxPriority band = calibration.getBand();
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
