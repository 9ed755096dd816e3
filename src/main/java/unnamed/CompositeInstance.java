package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * An instance identifier made of up to 4 parts.
 */
public class CompositeInstance {
    /**
     * Always four slots. The constructors fill them, and readFrom and writeTo walk them from index
     * 3 down to 0.
     */
    public SerialValue parts[] = { null, null, null, null };

    /**
     * Creates an empty composite instance with 4 default parts.
     */
    public CompositeInstance() {
        // Every slot gets a zero-valued InstanceInt, so no part is null after this constructor.
        for (int i = 3; 0 <= i; i--) {
            this.parts[i]= new InstanceInt(0);
        }
    } //constructor

    /**
     * Creates a composite instance from 4 parts.
     */
    public CompositeInstance(SerialValue n1, SerialValue n2, SerialValue n3, SerialValue n4) {
        // Parts are stored as given. countUsedParts skips null slots at the top.
        parts[0]= n1;
        parts[1]= n2;
        parts[2]= n3;
        parts[3]= n4;
    } //constructor

    /**
     * Creates a composite instance from an integer ID.
     * 
     * @param id - The integer ID.
     */
    public CompositeInstance(int id) {
        parts[0]= new InstanceInt(id);
        for (int i = 3; 0 < i; i--) {
            parts[i]= new InstanceInt();
        }
    } //constructor

    /**
     * Creates a composite instance from a source byte array.
     * 
     * @param src - The source array.
     */
    public CompositeInstance(byte[] src) {
        parts[0]= new InstanceOid(src);
        for (int i = 3; 0 < i; i--) {
            parts[i]= new InstanceInt();
        }
    } //constructor

    /**
     * Reads the instance from an input stream.
     * 
     * @param in - An open stream.
     * @throws IOException - If an I/O error occurs.
     */
    public void readFrom(DataInputStream in) throws IOException {
        // The count byte may be 0 to 4. Each slot reads into its existing object, so the slots
        // must already be filled.
        final byte NunberOfParts = in.readByte();
        if (NunberOfParts < 0 || 4 < NunberOfParts) {
            throw new IOException("Corrupt Instance count received");
        }
        // Reads from the highest requested slot down to slot 0, the same order writeTo uses.
        for (int i = NunberOfParts - 1; 0 <= i; i--) {
            parts[i].read(in);
        }
    } //read

    /**
     * Writes the instance to an output stream.
     * 
     * @param out - An open stream.
     * @throws IOException - If an I/O error occurs.
     */
    public void writeTo(DataOutputStream out) throws IOException {
        // Always writes four parts, whatever countUsedParts reports.
        final int NumberOfParts = 4; // hardcoded
        out.writeByte(NumberOfParts);
        for (int i = NumberOfParts - 1; 0 <= i; i--) {
            parts[i].write(out);
        }
    } //write

    /**
     * Counts slots from 0 up to the highest one that is non-null and whose isValid() is false.
     * Null or isValid() true slots above it are not counted. Example: slot 3 null and slot 2 with
     * isValid() false gives 3.
     */
    private int countUsedParts() {
        int partCount = 4;
        for (int i = 3; i >= 0; i--) {
            if (null != parts[i] && !parts[i].isValid()) {
                break;
            }
            partCount--; // decrement for each unused trailing part
        }
        return partCount;
    } //countUsedParts

    public String toString() {
        String s = "";
        // Slot 0 is printed even when no slot counts. Parts print from the highest counted slot
        // down, joined by dots.
        for (int i = Math.max(countUsedParts(), 1) - 1; 0 <= i; i--) {
            s+= parts[i].toString();
            if (0 < i) {
                s+= ".";
            }
        }//for
        return s;
    } //toString

    public int getIntValue() {
        return getIntPart(0);
    } //getIntValue

    /**
     * Only counted slots are reachable. An in-range slot that is not an InstanceInt throws
     * IllegalStateException instead.
     */
    public int getIntPart(int partIndex) {
        int val;
        if (partIndex < 0 || partIndex >= countUsedParts()) {
            throw new IllegalArgumentException("partIndex " + partIndex + " is out of range.");
        }
        if (parts[partIndex] instanceof InstanceInt) {
            val= ((InstanceInt) parts[partIndex]).getValue();
        } else {
            throw new IllegalStateException("Instance is not an InstanceInt");
        }
        return val;
    } //getIntPart

    public SerialValue getPart(int partIndex) {
        if (partIndex < 0 || partIndex >= countUsedParts()) {
            throw new IllegalArgumentException("partIndex " + partIndex + " is out of range.");
        }
        return parts[partIndex];
    } //getPart

    public InstanceOid getOidPart(int partIndex) {
        SerialValue part = getPart(partIndex);
        if (part instanceof InstanceOid) {
            return (InstanceOid) part;
        } else {
            throw new IllegalStateException("Instance is not an InstanceOid");
        }
    } //getOidPart

    /**
     * All four slots are compared with their own equals, including slots that countUsedParts does
     * not count.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CompositeInstance)) {
            return false;
        }
        CompositeInstance thatInstance = (CompositeInstance) o;
        if (!Arrays.equals(parts, thatInstance.parts)) {
            return false;
        }
        return true;
    } //equals

    /**
     * A constant hash stays consistent with equals, whatever the parts' own hashCode does.
     */
    public int hashCode() {
        return 0;
    }


}
