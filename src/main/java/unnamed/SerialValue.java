/*
 * Abstract base for values that write themselves to a DataOutputStream and read back from a
 * DataInputStream, with validity, text form, hashing and equality left to subclasses.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public abstract class SerialValue {

    final public byte MIN_BYTE = -128;

    final public int MAX_INT_SMALL = 127;

    final public int FLAG_BITS = 7;



    public abstract void write(DataOutputStream out) throws IOException;

    public abstract void read(DataInputStream in) throws IOException;

    public abstract boolean isValid();

    public abstract String toString();

    public abstract int hashCode();

    public abstract boolean equals(Object other);
}
