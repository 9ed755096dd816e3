package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

/** Object attribute whose value is an octet string.
 */
public class OctetStringValue extends DataRecord{

  /**
   * setData(null) would make getLength and toString throw NullPointerException.
   */
  public byte data[] = new byte[0];

  /** constructor
   * @param privilegedContext is the security context
   * @param instanceId is the attribute instance identifier
   */
  public OctetStringValue(SecurityContext privilegedContext, int instanceId) {
     super(privilegedContext, instanceId);
  }

  /** constructor
   * @param privilegedContext is the security context
   * @param instanceId is the attribute instance identifier
   * @param flags are the encoded security attributes
   */
  public OctetStringValue(SecurityContext privilegedContext, int instanceId, int flags) {
     super(privilegedContext,instanceId,flags);
  }

  /** constructor
   * @param privilegedContext is the security context
   * @param instanceId is the attribute instance identifier
   * @param type is the type of the datarecord
   */
  public OctetStringValue(SecurityContext privilegedContext, int instanceId, CompositeInstance type) {
     super(privilegedContext, instanceId, type);
  }


  public byte[] getData() {
     return(data);
  }

  public boolean equals(Object other)
  {
     // check reference equality
     if (this == other) return true;

     // fail and return false if not same type
     if (!(other instanceof OctetStringValue)) return false;

     // fail and return false if base properties are different
     if (!super.equals(other))  return (false);

     OctetStringValue test = (OctetStringValue) other;

     // fail and return false if the data differs
     if (!Arrays.equals(data, test.data))  return (false);

      // otherwise, all is good, pass and return true
     return (true);
  }
  public String toString(){
     String dataString = "[EMPTY]";

     if(data.length > 0){
      dataString = data.length+":";
      // Each byte is written as unpadded hex with a trailing space; bytes 0x0A, 0x00, 0xFF give
      // "3:a 0 ff ".
      for(int i=0; i<data.length; i++)
        dataString = dataString + Integer.toHexString((int) data[i] & 0xff)+" ";
     }
     return(dataString);
  }

  public void setData(byte octetString[]) {
        // Keeps the caller's array itself, so later changes to that array show through here.
        data = octetString;
  }
  public int getLength() {
     return(data.length);
  }
  ////////////////////////////////////////////////////
  // Serialization
  ///////////////////////////////////////////////////
  /** save and restore of self */
  public void writeTo(DataOutputStream output, boolean valueOnly) throws IOException {
     super.writeTo(output,valueOnly);
     if (valueOnly) {
        // Value layout is the total length (data plus the two-byte inner length), then the inner
        // length, then the bytes; 4 data bytes write 6, 4, then the 4 bytes.
        output.writeShort(getLength()+2);
        output.writeShort(getLength());
        output.write(data);
     }
  }

  public void readFrom(DataInputStream input, boolean valueOnly) throws IOException {
     super.readFrom(input,valueOnly);
     if (valueOnly) {
        short encodedLength = input.readShort();
        // Accepts encoded lengths 2 to 1500, so at most 1498 data bytes; 2 means no data.
        if (encodedLength < 2 || encodedLength > 1500) {
           throw new IOException(" Size of Object data is invalid " + encodedLength +
           " (2<=size<=" + 1500 + ") ");
        }

        // The inner length is read but ignored; the outer length alone sizes the buffer.
        short actualDataLength = 0;
        // Skip the data length
        input.readShort();

        // Set actual data length. Length encoded should be
        // exactly 2 byte more than actual data encoded.
        actualDataLength=(short)(encodedLength-2);

        byte octetString[] = new byte[actualDataLength];

        // readFully throws EOFException if the stream ends early, and data then keeps its old
        // value.
        input.readFully(octetString,0,actualDataLength);
        data = octetString ;
     }
  }
}
