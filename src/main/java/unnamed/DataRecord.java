package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * This object represents a data record from a record package.
 *
 */
public abstract class DataRecord {

    /**
     * The record type.
     */
    public int type;

    /**
     * The record owner.
     */
    public SecurityContext owner;

    /**
     * The payload.
     */
    public CompositeInstance payload;

    /**
     * The record's flags.
     */
    public short flags;

    /**
     * Constructs a new instance.
     *
     * @param context1 the context.
     * @param int1 the type.
     */
    public DataRecord(SecurityContext context1, int int1) {
        // Every constructor starts with flags at 0.
        this.type = int1;
        this.payload = new CompositeInstance();
        this.owner = context1;
        this.flags = 0;
    }

    /**
     * Constructs a new instance.
     *
     * @param context1 the context.
     * @param int1 the type.
     * @param int2 the size.
     */
    public DataRecord(SecurityContext context1, int int1, int int2) {
        this.owner = context1;
        this.type = int1;
        this.payload = new CompositeInstance(int2);
        this.flags = 0;
    }

    /**
     * Constructs a new instance.
     *
     * @param context1 the context.
     * @param int1 the type.
     * @param payload the payload.
     */
    public DataRecord(SecurityContext context1, int int1, CompositeInstance payload) {
        this.owner = context1;
        this.type = int1;
        this.payload = payload;
        this.flags = 0;
    }

    /**
     * Returns the type.
     *
     * @return the type.
     */
    public int getType() {
        return this.type;
    }

    /**
     * Does nothing here; the type set by the constructor is kept.
     */
    public void init(int type) {

    }

    /**
     * Returns the payload
     *
     * @return the payload
     */
    public CompositeInstance getPayload() {
        return this.payload;
    }

    /**
     * Returns the flags.
     *
     * @return the flags.
     */
    public short getFlags() {
        return this.flags;
    }

    /**
     * Returns the owner.
     *
     * @return the owner.
     */
    public SecurityContext getOwner() {
        return this.owner;
    }

    public String toString() {
        return "BASE OBJECT";
    }

    /** Writes this record; the flag is not used here. */
    public void writeTo(DataOutputStream out, boolean flag) throws IOException {
        this.writeFields(out);
    }

    /** Writes the type, owner, payload and flags. */
    public final void writeFields(DataOutputStream out) throws IOException {
        // Wire order is type, owner, payload, flags, and readFields must read them in the same
        // order. Type and flags take 16 bits each, the owner 32 bits.
        out.writeShort(this.getType());
        out.writeInt(this.owner.encode());
        this.payload.writeTo(out);
        out.writeShort(this.getFlags());
    }

    /** Reads this record; the flag is not used here. */
    public void readFrom(DataInputStream in, boolean flag) throws IOException {
        this.readFields(in);
    }

    /** Reads the type, owner, payload and flags. */
    public final void readFields(DataInputStream in) throws IOException {
        // readShort sign-extends, so a type above 32767 does not come back unchanged: 40000 is
        // written as its low 16 bits and read back as -25536.
        int int1 = in.readShort();
        this.type = int1;
        int int2 = in.readInt();
        this.owner = new SecurityContext(int2);
        // The payload is read into the existing instance rather than replaced, so it must be
        // non-null beforehand.
        this.payload.readFrom(in);
        // Reading unsigned and casting back yields the same bits as the short that was written.
        int int3 = in.readUnsignedShort();
        this.flags = (short) int3;
    }

    /**
     * Equality.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // This is an instanceof test, not a class check, so records of different subclasses are
        // equal when these four fields match.
        if (!(object instanceof DataRecord)) {
            return false;
        }
        DataRecord other = (DataRecord) object;
        if (this.flags != other.flags) {
            return false;
        }
        if (this.type != other.type) {
            return false;
        }
        if (!this.owner.equals(other.owner)) {
            return false;
        }
        if (!this.payload.equals(other.payload)) {
            return false;
        }
        return true;
    }

    /**
     * Hash code.
     */
    public int hashCode() {
        // Hashes the same four fields as equals. With type 1, owner hash 2, flags 0 and payload
        // hash 3: (29+2)*29 = 899, then *29 = 26071, then +3 = 26074. Overflow wraps silently.
        int code = 29 * this.type + this.owner.hashCode();
        code *= 29;
        code += this.flags;
        code *= 29;
        code += this.payload.hashCode();
        return code;
    }
}
