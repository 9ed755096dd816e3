package unnamed;

/**
 * Reads and writes the loopback and AIS transmit state of tributary lines.
 */
public class LoopbackTributary extends TerminalOperation
{
    private final LoopbackStateAccess lineState;
    private int lastIndex;
    private int current;
    private int maxIndex;

    /**
     * @param roleName  the name of the operation
     * @param clock     the clock
     * @param provider  the provider
     * @param ns        the line state model
     */
    public LoopbackTributary(
        String roleName,
        final Clock clock,
        final Provider provider,
        LoopbackStateAccess ns)
    {
        super(roleName, clock, provider);
        Assertions2.requireNonNull(ns);
        lineState = ns;
    }
    
    /**
     * Starts the operation and writes the first request.
     */
    public void request(ColumnSink a) {
        setStage(2);
        lastIndex = 0;
        
        lineState.load();
        writeFrames(a);
    }
    
    /**
     * Writes the request again for the last known index.
     */
    public void retry(ColumnSink f) {
        writeFrames(f);
    }
    
    private void writeFrames(ColumnSink a) {
        a.add(new IntegerValue(getInputType(), 45, lastIndex));
        a.add(new IntegerValue(getInputType(), 46, lastIndex));
        a.add(new IntegerValue(getInputType(), 47, lastIndex));
    }
    
    public void write(ColumnSink a) {
        maxIndex = lineState.getLineCount();
        
        // current is always one-based, only index uses the zero-based value
        current = 1;
        writeStep(a);
    }
    
    public void writeNext(ColumnSink a) {
        current++;
        writeStep(a);
    }
    
    /**
     * Writes the values of the current line, or fails when all lines are done.
     */
    private void writeStep(ColumnSink a) {
        if (current > maxIndex) {
            fail();
            return;
        }
        
        // the loopback type is determined by which setting is enabled on
        // the line state model - line, radio or none (off);
        // supports that only one loopback type can be set at one time per line
        // (if multiple enabled, line returns first found)
        AntennaFacing type = AntennaFacing.lineFacing;
        DiagnosticControlState status = DiagnosticControlState.OFF;
    
        int index = current - 1;
        if (lineState.getLoopbackState(index) == DiagnosticControlState.ON) {
            type = AntennaFacing.lineFacing;
            status = DiagnosticControlState.ON;
        } else if (lineState.getRadioState(index) == DiagnosticControlState.ON) {
            type = AntennaFacing.radioFacing;
            status = DiagnosticControlState.ON;
        }
            
        IntegerValue iv = new IntegerValue(getInputType(), 45, current);
        iv.init(type.getCode());
        
        IntegerValue sv = new IntegerValue(getInputType(), 46, current);
        sv.init(status.getDuration());

        // we've got to have this in a particular order
        if (status == DiagnosticControlState.OFF) {
            a.add(sv);
            a.add(iv);
        } else {
            a.add(iv);
            a.add(sv);
        }
        
        /* AIS Transmit */
        iv = new IntegerValue(getInputType(), 47, current);
        iv.init(lineState.getAisState(index).getDuration());
        
        a.add(iv);
    }
    
    public void onResult(Object [] payload) {
        int currentB = ((DataRecord) payload[0]).getPayload().getIntValue();
        int index = currentB -1;
        AntennaFacing type;
        DiagnosticControlState status;
        
        // kind
        IntegerValue iv = (IntegerValue) payload[0];
        
        try {
            type = AntennaFacing.fromCode(iv.getValue());
        } catch (IllegalArgumentException e) {
            type = AntennaFacing.lineFacing;
            logChange("Loopback type for tributary line " + currentB,
                "Unknown (" + iv.getValue() + ")", type.toString());
        }
        
        // status
        IntegerValue sv = (IntegerValue) payload[1];
        try {
            status = DiagnosticControlState.fromDuration(sv.getValue());
        } catch (IllegalArgumentException e) {
            status = DiagnosticControlState.OFF;
            logChange("Loopback state for tributary line " + currentB,
                "Unknown (" + sv.getValue() + ")", status.toString());
        }
    
        // ais transmit
        IntegerValue asv = (IntegerValue) payload[2];
        DiagnosticControlState aisState = DiagnosticControlState.OFF;
        
        try {
            aisState = DiagnosticControlState.fromDuration(asv.getValue());
        } catch (IllegalArgumentException e) {
            aisState = DiagnosticControlState.OFF;
            logChange("AIS transmit state for tributary line " + currentB,
                "Unknown (" + asv.getValue() + ")", aisState.toString());
        }
        
        // the status of states are set based on what is loopback type
        DiagnosticControlState nc =
            (type == AntennaFacing.lineFacing ? status : DiagnosticControlState.OFF);

        DiagnosticControlState rc =
            (type == AntennaFacing.radioFacing ? status : DiagnosticControlState.OFF);
        
        // reset line state model
        lineState.reset(index);
        
        // set the line state of loopback
        lineState.setAisState(index, aisState);
        lineState.setLoopbackState(index, nc);
        lineState.setRadioState(index, rc);
        
        DiagnosticControlState lc = lineState.getLoopbackState(index);
        DiagnosticControlState rl = lineState.getRadioState(index);
        DiagnosticControlState am = lineState.getAisState(index);

        if (!lc.equals(nc)) {
            logChange("Line facing loopback for tributary line " + currentB,
                nc.getName(), lc.getName());
        }
        if (!rl.equals(rc)) {
            logChange("Radio facing loopback for tributary line " + currentB,
                rc.getName(), rl.getName());
        }
        if (!am.equals(aisState)) {
            logChange("AIS transmit for tributary line " + currentB,
                aisState.getName(),
                am.getName());
        }
    
        // store known index for future restarts
        lastIndex = index;
    }
}
