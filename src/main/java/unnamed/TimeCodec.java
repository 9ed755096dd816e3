/*
 * Static helpers that convert between device encodings and Java values. decodeTime and encodeTime
 * map a date and time zone to and from byte arrays with a big-endian year, one byte per field and
 * an optional sign, hours and minutes offset. The other methods read unsigned bytes and ints,
 * scale integers into decimals with three fraction digits, map the truth values 1 and 2 to
 * booleans, and convert bit strings to lists of set-bit positions and back.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import javax.swing.text.NumberFormatter;

public class TimeCodec
{
    public static DateZone decodeTime(byte[] aEncodedBytes)
    {
        // Accepts 8 bytes without a zone or 11 bytes with one; byte 7 is never read.
        if (aEncodedBytes.length != 8 && aEncodedBytes.length != 11) {
            throw new IllegalArgumentException("time is the wrong length");
        }

        TimeZone tz = null;
        if (aEncodedBytes.length == 8) {
            // Date/time bytes encoded without time zone info -> use device
            // configured time zone.
            tz = TimeZone.getDefault();
        } else {
            // Date/time bytes encoded with time zone info -> use that time zone info.
            char sign = (char) aEncodedBytes[8];

            // The offset is padded to two digits, so sign '+', hours 5 and minutes 30 give the id
            // GMT+05:30.
            NumberFormat rawFormatter = NumberFormat.getIntegerInstance();
            rawFormatter.setMinimumIntegerDigits(2);
            NumberFormatter formatter = new NumberFormatter(rawFormatter);
            int hourUnsigned = toUnsignedByte(aEncodedBytes[9]);
            int minutesUnsigned = toUnsignedByte(aEncodedBytes[10]);
            String hours;
            String minutes;
            try {
                hours = formatter.valueToString(new Integer(hourUnsigned));
                minutes = formatter.valueToString(new Integer(minutesUnsigned));
            } catch (ParseException e) {
                throw new IllegalArgumentException();
            }
            // An id that getTimeZone cannot parse yields the GMT zone rather than an error.
            tz = TimeZone.getTimeZone("GMT" + sign + hours + ":" + minutes);
        }

        // The year is big-endian over two bytes: 0x01 and 0x02 give 1*256+2 = 258.
        int year = (toUnsignedByte(aEncodedBytes[0]) * 256) + toUnsignedByte(aEncodedBytes[1]);
        int month = toUnsignedByte(aEncodedBytes[2]) - 1; // 0-11.
        int day = toUnsignedByte(aEncodedBytes[3]);
        int hour = toUnsignedByte(aEncodedBytes[4]);
        int minutes = toUnsignedByte(aEncodedBytes[5]);
        int seconds = toUnsignedByte(aEncodedBytes[6]);
        Calendar calendar = new GregorianCalendar(tz);
        // Clearing first zeroes the milliseconds, which the six-field set leaves as they were.
        calendar.clear();
        calendar.set(year, month, day, hour, minutes, seconds);

        return new DateZone(calendar.getTime(), tz);
    }



    public static byte[] encodeTime(DateZone aDateZone)
    {
        // Fields are read in the value's own zone, so the encoded clock time matches the offset
        // written into bytes 8 to 10.
        Calendar calendar = new GregorianCalendar(aDateZone.getTimeZone());
        calendar.setTime(aDateZone.getDate());

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1; // 1-12 not 0-11
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minutes = calendar.get(Calendar.MINUTE);
        int seconds = calendar.get(Calendar.SECOND);
        int deciSeconds = 0;
        // Offset in effect at that instant, daylight saving included. For +5:30 this is 19800000
        // ms, which gives 19800 s, then 5 hours and 30 minutes.
        int offsetFromGMT = calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
        boolean positiveOffsetFromGMT = (offsetFromGMT >= 0);
        offsetFromGMT = Math.abs(offsetFromGMT) / 1000;
        if (aDateZone.getTimeZone().inDaylightTime(aDateZone.getDate())) {
            // Daylight saving time is included in the encoded offset.
        }
        int tzHours = offsetFromGMT / 3600; // number of hours
        int mod = offsetFromGMT - (tzHours * 3600);
        int tzMin = mod / 60; // number of minutes from hour
        byte[] result = new byte[11];
        // The year goes out as an absolute value, and only its low 16 bits are kept.
        year = Math.abs(year);
        result[0] = (byte) ((year & 0xFF00) >> 8);
        result[1] = (byte) (year & 0xFF);
        result[2] = (byte) month;
        result[3] = (byte) day;
        result[4] = (byte) hour;
        result[5] = (byte) minutes;
        result[6] = (byte) seconds;
        // Deciseconds are always written as zero.
        result[7] = (byte) deciSeconds;

        if (positiveOffsetFromGMT) {
            result[8] = (byte) '+';
        } else {
            result[8] = (byte) '-';
        }

        // Hours and minutes are unsigned magnitudes, and the sign lives only in byte 8, so -3:30
        // encodes as '-', 3, 30.
        result[9] = (byte) tzHours;
        result[10] = (byte) tzMin;

        return result;
    }



    /**
     * Returns the trimmed substring between index 22 and 54.
     *
     * @param aData
     *            data element.
     */
    public static String extractField(String aData)
    {
        // Throws if the text is shorter than 54 characters.
        return aData.substring(22, 54).trim();
    }


    /**
     * Reinterprets the byte as 0 to 255, so -1 becomes 255.
     */
    public static int toUnsignedByte(byte aValue)
    {
        return (int) (aValue & 0xFF);
    }

    public static int toUnsignedInt(int aValue)
    {
        // Keeps only the low eight bits, so 0x1FF gives 255.
        return (int) (aValue & 0xFF);
    }

    public static long toUnsignedLong(int aValue)
    {
        // Reads the int as unsigned 32 bits: -1 gives 4294967295.
        return aValue & 0xFFFFFFFFL;
    }

    public static BigDecimal readUnsignedDecimal(IntegerValue aValue)
    {
        return toUnsignedDecimal(aValue.getValue());
    }

    public static BigDecimal toUnsignedDecimal(int aValue)
    {
        // Treats the unsigned value as thousandths: 1500 gives 1.500, and -1 gives 4294967.295.
        return new BigDecimal(BigInteger.valueOf(toUnsignedLong(aValue)), 3);
    }

    public static BigDecimal readDecimal(IntegerValue aValue)
    {
        return toDecimal(aValue.getValue());
    }

    public static BigDecimal toDecimal(int aValue)
    {
        // Signed form: -1500 gives -1.500.
        return new BigDecimal(BigInteger.valueOf(aValue), 3);
    }

    public static long bytesToLong(byte[] aBytes)
    {
        if (aBytes.length != 4) {
            throw new IllegalArgumentException("Length of byte array must be 4.");
        }
        // BigInteger reads the four bytes as big-endian two's complement, intValue keeps them
        // exactly, and toUnsignedLong drops the sign, so FF FF FF FF gives 4294967295.
        BigInteger bi = new BigInteger(aBytes);
        long unsigned = toUnsignedLong(bi.intValue());
        return unsigned;
    }

    public static boolean toBoolean(int aInt)
    {
        boolean result;
        // Only 1 and 2 are valid; 0 and any other value throw.
        if (aInt == 1) {
            result = true;
        } else if (aInt == 2) {
            result = false;
        } else {
            throw new IllegalArgumentException("Illegal truth value (" + aInt  + ")");
        }
        return result;
    }


    public static int booleanToInt(boolean aBool)
    {
        // Inverse of toBoolean.
        return aBool ? 1 : 2;
    }

    public static int[] bitsToIndices(byte[] aBytes)
    {
        List indices = new ArrayList();
        int byteLen = aBytes.length;
        int bitLen = byteLen * 8;
        int byteIndex;
        int maskInt;
        for (int i = 0; i < bitLen; i++) {
            byteIndex = i / 8;
            // Bits are numbered from the most significant bit of byte 0: index 0 is mask 128 of
            // byte 0, and index 9 is mask 64 of byte 1.
            maskInt = 128 >> (i % 8);
            // Example: bytes 0xA0 0x01 give the indices 0, 2 and 15.
            if ((toUnsignedByte(aBytes[byteIndex]) & maskInt) == maskInt) {
                indices.add(new Integer(i));
            }
        }

        int[] result = new int[indices.size()];
        int j = 0;
        for (Iterator i = indices.iterator(); i.hasNext();) {
            Integer integer = (Integer) i.next();
            result[j++] = integer.intValue();
        }

        return result;
    }

    public static byte[] indicesToBits(int[] aIndices)
    {
        if (aIndices.length <= 0) {
            // Empty input gives an empty array rather than one zero byte.
            return new byte[0];
        }

        int maxIndex = maxIndex(aIndices);
        // The array is just long enough for the highest index: index 15 needs 15/8+1 = 2 bytes.
        // Duplicate indices set the same bit again and leave the result unchanged.
        int byteLen = (maxIndex / 8) + 1;

        byte[] byteMap = new byte[byteLen];
        int byteIndex;
        int maskInt;
        for (int i = 0; i < aIndices.length; i++) {
            byteIndex = aIndices[i] / 8;
            maskInt = 128 >> (aIndices[i] % 8);
            byteMap[byteIndex] = (byte) (toUnsignedByte(byteMap[byteIndex]) | maskInt);
        }

        return byteMap;
    }

    private static int maxIndex(int[] aIndices)
    {
        // Any negative index throws before the array is sized.
        int max = -1;
        for (int i = 0; i < aIndices.length; i++) {
            if (aIndices[i] < 0) {
                throw new IllegalArgumentException();
            }
            max = Math.max(max, aIndices[i]);
        }

        return max;
    }


}
