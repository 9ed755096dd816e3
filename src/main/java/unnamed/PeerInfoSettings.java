package unnamed;

/**
 * A terminal operation handler for the peer information.
 *
 */
public class PeerInfoSettings extends TerminalOperation {
    private final ActivatableView peerInfo;
    private boolean enabled;
    
    public PeerInfoSettings(String description, Clock clock, Provider dest, ActivatableView peerInfo) {
        super(description,clock,dest);
        Assertions2.requireNonNull(peerInfo);
        this.peerInfo = peerInfo;
    }

    public void prepare(ColumnSink l) {
        l.write(new IntegerValue(getInputType(),571,0));
    }

    public void onPrepared(Object[] items) {
        //a value of 1 marks the peer information as enabled
        if(((IntegerValue)items[0]).getValue()==1) {
            enabled = true;
        } else {
            enabled = false;
        }
        peerInfo.setActive(enabled);
        //stop the operation when disabled
        if(!enabled) {
            fail();
        }
    }

    public void request(ColumnSink l) {
        l.write(new IntegerValue(getInputType(),572,0));
        l.write(new DisplayStringObject(getInputType(),587,0));
    }

    public void write(ColumnSink l) {
        IntegerValue polarity = new IntegerValue(getOutputType(),572,0);
        polarity.init(peerInfo.getPolarity().getCode());
        l.write(polarity);
        //set display string value
        DisplayStringObject settingsName = new DisplayStringObject(getOutputType(),587,0);
        settingsName.setValue(peerInfo.getName());
        l.write(settingsName);
    }

    public void onResult(Object[] items) {
        //map integer values to polarity type.
        int code = ((IntegerValue)items[0]).getValue();
        try {
            //map the indexed value to a valid interface polarity type.
            PolarityType polarity = PolarityType.fromValue(code);
            peerInfo.setPolarity(polarity);
        } catch(IllegalArgumentException e) {
            peerInfo.setPolarity(PolarityType.UNKNOWN);
            logChange("Peer Polarity","Unknown",PolarityType.UNKNOWN.toString());
        }
        DisplayStringObject name = (DisplayStringObject)items[1];
        //populate the peer name value
        try {
            peerInfo.setName(name.getValue());
        } catch(InvalidLengthException e) {
            peerInfo.setName(truncate("Peer Partner Info",name.getValue(),64));
        }
        fail();
    }
}
