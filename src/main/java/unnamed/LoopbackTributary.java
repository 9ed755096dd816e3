package unnamed;

/**
 * Reads and writes the loopback and AIS transmit state of tributary lines.
 */
public class LoopbackTributary extends TerminalOperation
{
    private final LineStateModel lineState;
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
        LineStateModel ns)
    {
        super(roleName, clock, provider);
        Assertions2.requireNonNull(ns);
        lineState = ns;
    }
    
    /**
     * Starts the operation and writes the first request.
     */
    public void start(ColumnSink a) {
        super.setMode(2);
        lastIndex = 0;
        
        lineState.load();
        writeFrames(a);
    }
    
    /**
     * Writes the request again for the last known index.
     */
    public void restart(ColumnSink f) {
        writeFrames(f);
    }
    
    private void writeFrames(ColumnSink a) {
        a.add(new IntegerValue(getOwner(), 45, lastIndex));
        a.add(new IntegerValue(getOwner(), 46, lastIndex));
        a.add(new IntegerValue(getOwner(), 47, lastIndex));
    }
    
    public void beginLoop(ColumnSink a) {
        maxIndex = lineState.getLineCount();
        
        // current is always one-based, only index uses the zero-based value
        current = 1;
        writeStep(a);
    }
    
    public void next(ColumnSink a) {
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
        if (lineState.getLineFacingLoopback(index) == DiagnosticControlState.ON) {
            type = AntennaFacing.lineFacing;
            status = DiagnosticControlState.ON;
        } else if (lineState.getRadioFacingLoopback(index) == DiagnosticControlState.ON) {
            type = AntennaFacing.radioFacing;
            status = DiagnosticControlState.ON;
        }
            
        IntegerValue iv = new IntegerValue(getOwner(), 45, current);
        iv.init(type.getCode());
        
        IntegerValue sv = new IntegerValue(getOwner(), 46, current);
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
        iv = new IntegerValue(getOwner(), 47, current);
        iv.init(lineState.getAisTransmit(index).getDuration());
        
        a.add(iv);
    }
    
    public void applyState(Object [] payload) {
        int currentB = ((DataRecord) payload[0]).getPayload().getIndex();
        int index = currentB -1;
        AntennaFacing type;
        DiagnosticControlState status;
        
        // kind
        IntegerValue iv = (IntegerValue) payload[0];
        
        try {
            type = AntennaFacing.fromCode(iv.getValue());
        } catch (IllegalArgumentException e) {
            type = AntennaFacing.lineFacing;
            reportMismatch("Loopback type for tributary line " + currentB,
                "Unknown (" + iv.getValue() + ")", type.toString());
        }
        
        // status
        IntegerValue sv = (IntegerValue) payload[1];
        try {
            status = DiagnosticControlState.fromDuration(sv.getValue());
        } catch (IllegalArgumentException e) {
            status = DiagnosticControlState.OFF;
            reportMismatch("Loopback state for tributary line " + currentB,
                "Unknown (" + sv.getValue() + ")", status.toString());
        }
    
        // ais transmit
        IntegerValue asv = (IntegerValue) payload[2];
        DiagnosticControlState aisState = DiagnosticControlState.OFF;
        
        try {
            aisState = DiagnosticControlState.fromDuration(asv.getValue());
        } catch (IllegalArgumentException e) {
            aisState = DiagnosticControlState.OFF;
            reportMismatch("AIS transmit state for tributary line " + currentB,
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
        lineState.setAisTransmit(index, aisState);
        lineState.setLineFacingLoopback(index, nc);
        lineState.setRadioFacingLoopback(index, rc);
        
        DiagnosticControlState lc = lineState.getLineFacingLoopback(index);
        DiagnosticControlState rl = lineState.getRadioFacingLoopback(index);
        DiagnosticControlState am = lineState.getAisTransmit(index);

        if (!lc.equals(nc)) {
            reportMismatch("Line facing loopback for tributary line " + currentB,
                nc.getDisplayName(), lc.getDisplayName());
        }
        if (!rl.equals(rc)) {
            reportMismatch("Radio facing loopback for tributary line " + currentB,
                rc.getDisplayName(), rl.getDisplayName());
        }
        if (!am.equals(aisState)) {
            reportMismatch("AIS transmit for tributary line " + currentB,
                aisState.getDisplayName(),
                am.getDisplayName());
        }
    
        // store known index for future restarts
        lastIndex = index;
    }
}
