/*
 * Holds an instance identifier as a zero-terminated byte sequence of at most MAX_LENGTH bytes and
 * moves it over data streams. write emits type byte 2 through writeHeader and then the bytes up to
 * and including the first zero; read checks that type byte and fills a new MAX_LENGTH array the
 * same way. length, equals, toString and hashCode all treat the first zero byte as the end of the
 * value.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Implements an instance oid
 *
 */
public class InstanceOid extends SerialValue
{
    public final int MAX_LENGTH = 30;

    public byte[] bytes = null;

    public InstanceOid()
    {}

    //internal for creating a value from an array of bytes
    public InstanceOid(byte[] bytes)
    {
        // This is checked only when assertions are enabled; the caller's array must end in the
        // zero terminator.
        assert bytes[bytes.length - 1] == 0;
        this.bytes = bytes;
    }

    /**
     * Writes the object to an output stream
     */
	public void write(DataOutputStream out) throws IOException
	{
	    writeHeader(out);
	    // The zero byte is written before the break, so the reader receives the terminator; if the
	    // first MAX_LENGTH bytes hold no zero, exactly MAX_LENGTH bytes are written.
	    for (int i = 0; i < MAX_LENGTH; i++)
	    {	        out.writeByte(bytes[i]);
	        if (bytes[i] == 0)
	            break;
	    }
	}

    /**
     * Read from the InputStream and update the current object.
     */
	public void read(DataInputStream in) throws IOException
	{
	    byte _type = in.readByte();
	    if (_type != 2)
	        throw new IOException(" Wrong Instance TYPE " + _type +
	                " received by InstanceOid ");

	    // Bytes after the terminator stay zero, so a shorter value leaves the rest of the array
	    // zeroed.
	    bytes = new byte[MAX_LENGTH];
	    for (int i = 0; i < MAX_LENGTH; i++)
	    {
	        bytes[i] = in.readByte();
	        if (bytes[i] == 0)
	            break;
	    }
	}

	//true when no bytes are set
    public boolean isValid()
    {
        return ((bytes == null) || (bytes[0] == 0));
    }

    /**
     * Return the object string representation
     */
	public String toString()
	{
	    String s = "";
	    // For bytes {1, 3, 6, 0} this yields "1.3.6"; each byte is printed as a signed decimal.
	    for (int i = 0; i < MAX_LENGTH && bytes[i] != 0; i++)
	    {
	        if (i > 0)
	            s += ".";
	        s += bytes[i];
	    }
	    return s;
	}

    public int length()
    {
        if (isValid())
            return 0;

        int len = 0;
        while ((len < MAX_LENGTH) && (bytes[len] != 0))
            len++;
        if (isValid()) return 0;
        // The result counts the terminator: {1, 3, 6, 0} gives len 3 and returns 4.
        return len + 1;
    }

    /**
     * Overridden from the Object class.
     */
    public boolean equals(final Object rhs)
    {
        if (this == rhs)
        {
            return true;
        }
        else if (!(rhs instanceof InstanceOid))
        {
            return false;
        }
        else
        {
            final InstanceOid instance = (InstanceOid) rhs;
            final int newLength = instance.length();
            if (length() != newLength)
            {
                return false;
            }
            // The loop stops at newLength - 1, so the terminator itself is not compared.
            for (int i = 0; i < newLength - 1; i++)
            {
                if (bytes[i] != instance.bytes[i])
                {
                    return false;
                }
            }
            return true;
        }
    }

    public void writeHeader(DataOutputStream out) throws IOException
    {
        out.writeByte(2);
    }

    public int hashCode()
    {
        return toString().hashCode();
    }
}
