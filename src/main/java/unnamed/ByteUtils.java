package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * Byte encodings of the credentials sent to the terminal.
 */
public final class ByteUtils {
    private ByteUtils() {
    }

    /** The ASCII bytes of the text after one byte holding their count. */
    public static byte[] getPrefixedBytes(String text) {
        byte[] data = text.getBytes(StandardCharsets.US_ASCII);
        byte[] result = new byte[data.length + 1];
        result[0] = (byte) data.length;
        System.arraycopy(data, 0, result, 1, data.length);
        return result;
    }

    /** The ASCII bytes of the text in upper case. */
    public static byte[] getUpperCaseBytes(String text) {
        return text.toUpperCase().getBytes(StandardCharsets.US_ASCII);
    }
}
