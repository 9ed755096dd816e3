/*
 * Holds one int and converts it to and from a byte stream: a tag byte of 1, then the value as
 * big-endian base-128 groups in which each byte except the last has its high bit set; read expects
 * the same layout that write produces.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * int instance type
 *
 */
public class InstanceInt extends SerialValue {

        public int value = 0;
    
        /**
         * Constructor, default 0
         */
        public InstanceInt() {
        }
    
        /**
         * Constructor
         *
         * @param newval default value
         */
        public InstanceInt(int newval) {
            value = newval;
        }
    
        public void writeTypeTag(DataOutputStream dataOut) throws IOException {
            dataOut.writeByte(1); // instance tag
        }
    
        /**
         * Writes
         *
         * @param dataOut Target
         * @throws IOException
         */
        public void write(DataOutputStream dataOut) throws IOException {
            writeTypeTag(dataOut);
    
            // Counts the 7-bit groups needed, using an unsigned shift so a negative value takes
            // five bytes; for 300, 300>>>7 is 2 (non-zero), so rem becomes 2.
            int rem = 1;
            int tmp = value;
            for (tmp >>>= 7; tmp != 0; tmp >>>= 7) {
                rem++;
            }
    
            tmp = value;
            // Emits the higher groups first with the continuation bit 0x80; the byte cast keeps
            // only the low eight bits, so for 300 with shft 1 the byte is 2|0x80 = 0x82.
            for (int shft = rem - 1; shft > 0; shft--) {
                dataOut.writeByte((byte) ((tmp >>> 7 * shft) | 0x80));
            }
            // The final group has its high bit clear, which ends the sequence; 300 & 0x7f gives 44
            // (0x2C).
            dataOut.writeByte((byte) (tmp & 0x7f));
        }
    
        /**
         * Reads
         *
         * @param dataIn   Source
         * @throws IOException
         *
         */
        public void read(DataInputStream dataIn) throws IOException {
            byte compareValue = dataIn.readByte();
            // A wrong tag is only printed; decoding still goes on with the next bytes.
            if (compareValue != 1) {
                System.out.println(" Wrong Instance TYPE " + compareValue + " received by InstanceInt ");
            }
    
            // Starting with the high bit set makes the loop read at least one byte.
            byte buffer = (byte) 0xFFFFFFFF;
            int tmp = 0;
            while ((buffer & 0x80) != 0) {
                // Each byte shifts the earlier bits up by 7 and adds its low 7 bits; 0x82 then
                // 0x2C gives 2, then (2<<7)|44 = 300.
                tmp <<= 7;
                buffer = dataIn.readByte();
                tmp |= (buffer & 0x7f);
            }
            value = tmp;
        }
    
        /**
         * @return true if the value is 0
         */
        public boolean isValid() {
            return (value == 0);
        }
    
        /**
         * toString equivalient
         *
         * @return the string representation of the object
         */
        public String toString() {
            return (new Integer(value)).toString();
        }
    
        /**
         * Gets the int instance value
         *
         * @return The actual int value
         */
        public int getValue() {
            return value;
        }
    
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof InstanceInt)) {
                return false;
            }
            final InstanceInt i = (InstanceInt) obj;
            if (this.value != i.value) {
                return false;
            }
            return true;
        }
    
        /**
         * Uses the same single field as equals, so equal objects hash alike.
         */
        public int hashCode() {
            return value;
        }
    
    }
