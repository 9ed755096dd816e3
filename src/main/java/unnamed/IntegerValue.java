package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** Encapsulates an integer data value.  8, 16 and 32 bit quantities are fully
 *  supported; 64 bit quantities can be read from or written to the record but
 *  are reported as unsupported.  Provides initialization and value retrieval.
 *
 */
public class IntegerValue extends DataRecord
{
    public int value;
    /**
     * This defaults to 4. writeTo replaces it with the size from the table, and readFrom replaces
     * it with the size on the wire.
     */
    public int byteSize;
    
    {
        byteSize = 4;
    }

    /**
     * Create a new data record with an unknown instance
     * @param security  security context
     * @param type      record code
     */
    public IntegerValue(SecurityContext security, int type)
    {
        super(security, type);
    }

    /**
     * Create a new data record
     * @param security  security context
     * @param type      record code
     * @param index     instance associated with this record
     */
    public IntegerValue(SecurityContext security, int type, int index)
    {
        super(security, type, index);
    }

    /**
     * Create a new data record
     * @param security  security context
     * @param type      record code
     * @param instance  instance associated with this record
     */
    public IntegerValue(SecurityContext security, int type, CompositeInstance instance)
    {
        super(security, type, instance);
    }

    /**
     * Retrieve the integer value
     * @return integer value
     */
    public int getValue()
    {
        return value;
    }

    /** (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        return Integer.toString(getValue());
    }

    /**
     * Initialise the value of the record
     * @param value  initial value
     */
    public void init(int value)
    {
        this.value = value;
    }

	public int getByteSize()
	{ return byteSize; }

	/* (non-Javadoc)
	 * @see DataRecord#writeTo(java.io.DataOutputStream, boolean)
	 */
	public void writeTo(DataOutputStream dos, boolean include) throws IOException
	{
        super.writeTo(dos, include);

		if (include)
		{
            // The size is looked up by record type. A result of -1 means unknown and falls back to
            // 4.
            byteSize = MibObjectTable.getInstance().getSize(this.getType());
            if (byteSize == -1)
            {
                byteSize = 4;
            }

            // A 16-bit size prefix always precedes the payload. For example, value 300 with size 1
            // goes out as prefix 1 and then (byte)300 = 44.
            dos.writeShort(byteSize);

            switch (byteSize) 
            {
            case 1:
                dos.writeByte((byte) value);
                break;

            case 2:
                dos.writeShort((short) value);
                break;

            case 4:
                dos.writeInt(value);
                break;

            case 8:
                // The high word is written as zero, so negative values are not sign-extended. For
                // example, -1 goes out as 0x00000000FFFFFFFF.
                dos.writeInt(0);
                dos.writeInt(value);
                System.out.println("Encode failure - WMT doesn't currently support 64 bit data types");
                break;

            // Any other size writes only the prefix and no payload.
            default:
                System.out.println("Encode failure - WMT doesn't support data types of size " + byteSize);
                break;
            }
		}
	}

	/* (non-Javadoc)
	 * @see DataRecord#readFrom(java.io.DataInputStream, boolean)
	 */
	public void readFrom(DataInputStream dis, boolean include) throws IOException
	{
        super.readFrom(dis, include);

		if (include)
		{
            short wordSize = dis.readShort();

            if (wordSize != getByteSize())
            {
                // byteSize follows the wire size even for sizes the switch does not handle.
                this.byteSize = wordSize;
            }
    
            switch (wordSize) 
            {
            case 1:
                // The read value is sign-extended, so byte 0xFF reads as -1.
                value = dis.readByte();
                break;

            case 2:
                value = dis.readShort();
                break;

            case 4:
                value = dis.readInt();
                break;

            case 8:
                // The cast keeps only the low 32 bits.
                value = (int) dis.readLong();
                System.out.println("Decode failure - WMT doesn't currently support 64 bit data types");
                break;

            // Nothing after the prefix is consumed for these sizes.
            default:
                System.out.println("Decode failure - WMT doesn't support " + byteSize + " byte integer types");
                break;
            }
		}
	}
	/* (non-Javadoc)
	 * @see Object#equals(Object)
	 */
	public boolean equals(Object other)
	{
		if (this == other)
		{
			return true;
		}
		else if (!(other instanceof IntegerValue))
		{
			return false;
		}
		else if (!super.equals(other))
		{
			return false;
		}
		else
		{
			IntegerValue group = (IntegerValue) other;
			if (this.value != group.value)
			{
				return false;
			}
			else
			{
				return true;
			}
		}
	}

	/* (non-Javadoc)
	 * @see Object#hashCode()
	 */
	public int hashCode()
	{
		int result = super.hashCode();
		// value and the base record take part in both equals and hashCode, while byteSize is in
		// neither.
		result = 29 * result + value;
		return result;
	}
}
