package unnamed;

/**
 * A terminal operation handler which assists in loading byte sequences.
 *
 */
public class ByteSequenceHandler extends TerminalOperation{
    private ItemSink sink;
    private int sequence;
    
    public ByteSequenceHandler(String description, Clock clock, Provider dest,
        ItemSink cap) {
        
        super(description,clock,dest);
        Assertions2.requireNonNull(cap);
        this.sink = cap;
    }

    public void request(ColumnSink l) {
        setStage(2);
        sequence = 0;
        sink.clear();
        //init with the first sequence request  
        sendSequence(l);
    }
    
    private void sendSequence(ColumnSink l) {
        //request the current sequence
        l.write(new OctetStringValue(getInputType(),570,sequence));
    }
    
    public void onResult(Object[] items) {
        //each sequence is expected as an octetstring
        byte[] seq = ((OctetStringValue)items[0]).getData();
        //if the sequence contained some data, add the sequence to the sink.
        if(seq.length != 0) {
            sink.add(new PortLayout(boxBytes(seq)));
        }
    }
    
    private Byte[] boxBytes(byte[] bytes) {
        //box the bytes for array transformation
        Byte[] result = new Byte[bytes.length];
        for(int i=0; i < bytes.length; i++) {
            result[i] = new Byte(bytes[i]);
        }
        return result;
    }
}
