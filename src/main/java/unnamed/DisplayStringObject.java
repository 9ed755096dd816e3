package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A data record holding a single <em>DisplayString</em> value.
 *
 * @see DataRecord
 */
public class DisplayStringObject extends DataRecord {
    /** Stored string. */
    public String value = "";

    /** The largest size of a stored record: the string and its 2-byte size. */
    private static final short DS_MAX_LENGTH = 1500;

    // Constructors
    // (Refer to DataRecord for documentation.)

    public DisplayStringObject(SecurityContext context, int objectType) {
        super(context, objectType);
    }

    public DisplayStringObject(SecurityContext context, int index1,
                               int index2) {
        super(context, index1, index2);
    }

    public DisplayStringObject(SecurityContext context, int index1,
                               CompositeInstance index2) {
        super(context, index1, index2);
    }

    /**
     *  Provides the stored text.
     *
     *  @return the text passed to {@code setValue}
     */
    public String getValue() {
        return value;
    }

//// Object METHOD

    /**
     * Overridden to indicate equality between two {@code DisplayStringObject} instances.
     *
     * @param o the object to be compared for equality with this object.
     * @return {@code true} if the specified object is equal to this
     *         object.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DisplayStringObject)) return false;
        if (!super.equals(o)) return false;

        final DisplayStringObject that = (DisplayStringObject) o;

        // value is a public field and can be assigned null directly, so both sides are
        // null-checked.
        if (value != null ? !value.equals(that.value) : that.value != null) return false;

        return true;
    }

    public int hashCode() {
        return 29 * super.hashCode() +
               (value != null ? value.hashCode() : 0);
    }

    public String toString() {
        return this.value;
    }

    /**
     * Changes the stored text.
     *
     * @param value text; {@code null} to remove text
     */
    public void setValue(String value) {
        // Null is stored as the empty string, so length() and writeTo never dereference null
        // through this setter.
        if (value != null)
            this.value = value;
        else
            this.value = "";
    }

    /**
     * Provides the length of the string stored.
     *
     * @return the length of the stored string.
     * @see #value
     */
    public int length() {
        return this.value.length();
    }

//// DataRecord METHODS

    /**
     * Network format write implementation.  More specifically: Write our contents to
     * stream in network byte format - high order bytes.
     *
     * @param out file/stream to write to
     * @param forFile {@code true} to write the string data
     */
    public void writeTo(DataOutputStream out, boolean forFile) throws IOException {
        // The limit covers the string plus its 2-byte size field, so at most 1498 characters can
        // be written. For example, a 1498-character string gives 1500 and is accepted, while 1499
        // throws. The check runs before the superclass writes anything, so a rejected record
        // leaves the stream untouched.
        if (forFile && this.length() + 2 > DS_MAX_LENGTH) {
            throw new IOException
            (" Size of Object data is invalid " + (this.length() + 2) + " (0<=size<=" + DS_MAX_LENGTH + ") ");
        }
        super.writeTo(out, forFile);
        if (forFile) {
            // The file layout is: total size (string length + 2), string length, then one byte per
            // character. For example, "abc" is written as 5, 3, 'a', 'b', 'c'. writeBytes keeps
            // only the low byte of each char.
            out.writeShort(this.length() + 2);        // writes the size (plus 2 for size entry itself)
            out.writeShort(this.length());            // writes the size of the string
            out.writeBytes(this.value);               // puts the string out on the bytestream
        }
    }

    /**
     * Network format read implementation.  More specifically: Please input
     * (or read) our object's contents (the object attributes) from
     * the input stream in a "network" form.  For more information
     * on this network format consult the comments made under this
     * method in <b><i>writeTo</i></b>.
     *
     * @param in file/stream to read from
     * @param forFile {@code true} to read the string data
     */
    public void readFrom(DataInputStream in, boolean forFile) throws IOException {
        super.readFrom(in, forFile);
        if (forFile) {
            {
                short size;
                size = in.readShort();
                // Sizes above 1500 are rejected before the buffer is allocated.
                if (size > DS_MAX_LENGTH) {
                    throw new IOException
                    (" Size of Object data is invalid " + size + " (0<=size<=" + DS_MAX_LENGTH + ") ");
                }

                in.readShort();  // string length; the size minus 2 is used instead

                // The buffer length comes from the total size, not the string-length field. For
                // example, a size of 5 reads 3 bytes.
                final byte[] ba = new byte[(short) (size - 2)];
                in.readFully(ba, 0, ba.length);
                // The bytes are decoded as US-ASCII, matching the one-byte-per-character write.
                this.value = new String(ba, "US-ASCII");
            }
        }
    }
}
