package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

/**
 * A framed message made of a header and a payload.
 *
 * Received payloads are queued and registered listeners are notified
 * when a payload has been read.
 */
public class Message {

    public static final byte[] MAGIC = {'-', '~'};     // indicates beginning of msg
    private final byte version = 0;              // always 0
    public final int HEADER_SIZE = 2;            // size of the 16 bit length field

    public int length;                           // frame size, including the length field

    public int flags;
    public int sequence;                         // message sequence
    public int type;
    public byte code;
    private boolean dirty = false;               // mark the message as dirty

    // buffers
    public ColumnSink payload;
    public Vector queue;         // received payloads

    private Vector listeners = new Vector();

    public Message() {
        queue = new Vector(1, 1);
    }
    
    /**
     * @param l     the payload
     * @param cd    the code
     * @param tp    the type
     * @param flgs  the flags
     * @param sq    the sequence
     */
    public Message(ColumnSink l, byte cd, int tp, int flgs, int sq) {
        payload = l;
        code = cd;
        type = tp;
        flags = flgs;
        sequence = sq;
        queue = new Vector(1, 1);
    }
    ;

    /**
     * Copies length, flags and code of the src message into this message.
     *
     * @param src
     */
    public void copyHeaderFrom(Message src) {
        this.length = src.length;
        this.flags = src.flags;
        this.code = src.code;
    }
    
    public byte getVersion() {
        return version;
    }

    public int getLength() {
        return length;
    }

    public int getFlags() {
        return flags;
    }
    
    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setSequence(int num) {
        sequence = num;
    }

    public int getCode() {
        return code;
    }

    public final boolean isRequest() {
        return (type != 7 && type != 8 && type != 0);
    }

    public int send(final MessageListener l, final OutputStream dal) throws IOException {
        beforeSend(l);
        
        int k;
        int rte = 0;
        final ByteArrayOutputStream te = new ByteArrayOutputStream(1500);
        final DataOutputStream ds = new DataOutputStream(te);

        notifyListeners(l);

        writeMagic(dal);
        writeHeader(ds);
        payload.write(ds, !isRequest());
        k = ds.size();
        writeFrame(k, te, dal);
        rte = code;
        
        afterSend();
        
        return (rte);
    }


    private void notifyListeners(MessageListener l) {
        if (l != null) {
            addListener(l);
        }
    }


    private void afterSend() {
        // Nothing here
    }


    private void beforeSend(MessageListener l) {
        // Nothing here
    }

    public boolean isZeroFlags() {
        return getFlags() == 0;
    }
    
    /**
     * Writes the length followed by the buffered frame.
     */
    public void writeFrame(int k, ByteArrayOutputStream te, OutputStream dal) throws IOException {
        length = k + HEADER_SIZE;
        writeHeaderLength(dal);
        te.writeTo(dal);
    }


    /**
     * Write the magic in a single call.
     */
    private void writeMagic(OutputStream dal) throws IOException {
        dal.write(Message.MAGIC);
    }


    private void writeHeaderLength(OutputStream dal) throws IOException {
        final ByteArrayOutputStream x = new ByteArrayOutputStream(HEADER_SIZE);
        final DataOutputStream y = new DataOutputStream(x);

        y.writeShort(length);
        x.writeTo(dal);
    }


    public void writeHeader(DataOutputStream ds) throws IOException {
        ds.writeByte(getVersion());
        ds.writeByte(type);
        ds.writeByte(code);
        ds.writeInt(flags);
        ds.writeInt(sequence);
    }


    public void readPayload(final DataInputStream ds) throws IOException {
        beforeRead();
        
        final ColumnSink a = new ColumnSink(payload);
        a.read(ds, isRequest());
        addPayload(a);
        fireReceived();
    }
    

    private void beforeRead() {
        // Nothing here
    }


    public void readHeader(final DataInputStream ds) throws IOException {
        length = ds.readShort();
        ds.readByte(); // skipped
        code = ds.readByte();
        flags = ds.readInt();
    }

    // messages received off the line land here
    public final void addPayload(ColumnSink item) {
        queue.add(item);
    }

    public ColumnSink takePayload() {
        ColumnSink a = null;
        if (queue.size() > 0) {
            a = (ColumnSink) queue.firstElement();
            queue.removeElement(a);
        }
        return a;
    }

    /**
     * Used to fire a received process, also used more generically.
     */
    public final void fireReceived() {
        notifyAll(0);
        Thread.yield();
    }

    /**
     * Add a listener to the listener list.
     */
    public synchronized void addListener(final MessageListener l) {
        if (listeners.contains(l)) {
            return;
        }
        listeners.addElement(l);
    }

    /**
     * Remove all listeners
     */
    public synchronized void removeListeners() {
        listeners.clear();
    }

    /**
     * Notify the listeners of this message.
     */
    private void notifyAll(final int id) {
        Vector v;

        synchronized (this) {
            v = (Vector) listeners.clone();
        }
        final int cnt = v.size();

        if (cnt == 0) {
            return;
        }

        MessageEvent e = new MessageEvent(this, id);
        MessageListener j = null;
        for (int i = 0; i < cnt; i++) {
            j = (MessageListener) v.elementAt(i);
            j.onMessageEvent(e);
        }
    }
}
