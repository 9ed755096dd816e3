package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;

/**
 * An IPv4 address, such as the address of a terminal or of a route.
 */
public final class AddressValue implements Comparable {

    public static final AddressValue EMPTY = new AddressValue("0.0.0.0");

    private final byte[] bytes;

    public AddressValue(String text) {
        this(toBytes(text));
    }

    private AddressValue(byte[] bytes) {
        if (bytes.length != 4) {
            throw new IllegalArgumentException("Not an IPv4 address: " + bytes.length + " bytes");
        }
        this.bytes = (byte[]) bytes.clone();
    }

    public static AddressValue parse(String text) {
        return new AddressValue(text);
    }

    public static AddressValue fromBytes(byte[] bytes) {
        return new AddressValue(bytes);
    }

    private static byte[] toBytes(String text) {
        String[] parts = text.trim().split("\\.", -1);
        if (parts.length != 4) {
            throw new IllegalArgumentException("Not an IPv4 address: '" + text + "'");
        }
        byte[] result = new byte[4];
        for (int i = 0; i < 4; i++) {
            int part = Integer.parseInt(parts[i]);
            if (part < 0 || part > 255) {
                throw new IllegalArgumentException("Not an IPv4 address: '" + text + "'");
            }
            result[i] = (byte) part;
        }
        return result;
    }

    public byte[] toBytes() {
        return (byte[]) bytes.clone();
    }

    public InetAddress getHostAddress() {
        try {
            return InetAddress.getByAddress(bytes);
        } catch (UnknownHostException e) {
            throw new IllegalStateException(e.toString());
        }
    }

    public String getDisplayName() {
        return toString();
    }

    public int compareTo(Object other) {
        byte[] theirs = ((AddressValue) other).bytes;
        for (int i = 0; i < 4; i++) {
            int n = (bytes[i] & 0xff) - (theirs[i] & 0xff);
            if (n != 0) {
                return n;
            }
        }
        return 0;
    }

    public boolean equals(Object other) {
        return other instanceof AddressValue && Arrays.equals(bytes, ((AddressValue) other).bytes);
    }

    public int hashCode() {
        return Arrays.hashCode(bytes);
    }

    public String toString() {
        return (bytes[0] & 0xff) + "." + (bytes[1] & 0xff) + "." + (bytes[2] & 0xff) + "." + (bytes[3] & 0xff);
    }
}
