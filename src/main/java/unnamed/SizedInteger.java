/*
 * Holds a signed integer record value with a byte width and serialises it after the DataRecord
 * fields. writeTo looks up the width for the record type, writes it as a short and then writes the
 * value cut to that width. readFrom reads the width back and sign-extends the value into a long.
 * equals and hashCode add value to the base record's comparison but ignore dataSize.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**	
 * Data record, Integer types with the sizing information. All of the integer
 * types (8bit/16bit/32bit/64bit) can be stored.
 * 
 */
public class SizedInteger extends DataRecord
{
	public long value;
	/**
	 * Stays 8 until writeTo or readFrom sets it from the type table or from the stream.
	 */
	public int dataSize = 8;

	/**
	 * Constructor.
	 */
	public SizedInteger(SecurityContext security_, int type_)
	{
		super(security_, type_);
	}

	public SizedInteger(SecurityContext security_, int type_, int size_)
	{
		super(security_, type_, size_);
	}

	public SizedInteger(SecurityContext acc, int type, CompositeInstance v)
	{
		super(acc, type, v);
	}

	public long getValue()
	{
		return value;
	}

	public boolean equals(Object other)
	{

		if (this == other)
		{
			return true;
		}

		if (!(other instanceof SizedInteger))
		{
			return false;
		}

		if (!super.equals(other))
		{
			return false;
		}

		SizedInteger v = (SizedInteger) other;

		if (value != v.value)
		{
			return false;
		}

		return true;
	}

	public int hashCode()
	{
		// The long is folded to an int by xoring its high and low halves; like equals, it leaves
		// dataSize out.
		return 29 * super.hashCode() + (int) (value ^ (value >>> 32));
	}

	public String toString()
	{
		return Long.toString(getValue());
	}

	public int getDataSize()
	{
		return dataSize;
	}

	public void writeTo(DataOutputStream os, boolean writeData)
			throws IOException
	{
		super.writeTo(os, writeData);
		
		if (writeData)
		{
			// Overwrites dataSize as a side effect, so getDataSize reflects the last write.
			dataSize = MibObjectTable.getInstance().getSize(getType());

			// no known size: write as a long (8 bytes)
			if (dataSize == -1)
			{
				dataSize = 8;
			}

			os.writeShort(dataSize);

			// Values wider than the width lose their high bits, so 300 written with width 1 is
			// read back as 44. Any other width writes only the header and prints a message.
			switch (dataSize)
			{
				case 1:
					os.writeByte((byte) value);
					break;
				case 2:
					os.writeShort((short) value);
					break;
				case 4:
					os.writeInt((int) value);
					break;
				case 8:
					os.writeLong(value);
					break;
				default:
					System.out
							.println("WMT doesn't support data types of size "
									+ dataSize);
			}
		}
	}

	public void readFrom(DataInputStream stream, boolean readData)
			throws IOException
	{
		super.readFrom(stream, readData);
		
		if (readData)
		{
			short tmpDataSize = stream.readShort();
			if (tmpDataSize != getDataSize())
			{
				dataSize = tmpDataSize;
			}
			// Narrow values are sign-extended, so a width-1 byte 0xFF becomes -1. An unsupported
			// width leaves value unchanged once the header has been read.
			switch (tmpDataSize)
			{
				case 1:
					this.value = stream.readByte();
					break;
				case 2:
					this.value = stream.readShort();
					break;
				case 4:
					this.value = stream.readInt();
					break;
				case 8:
					this.value = stream.readLong();
					break;
				default:
					System.out
							.println("WMT doesn't support " + dataSize
									+ " byte integer types");
			}
		}
	}
}
