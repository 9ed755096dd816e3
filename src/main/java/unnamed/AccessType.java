package unnamed;

/**
 * The access of a security context; bits 16..23 of the context word.
 */
public enum AccessType {
    DEFAULT;

    public int getBits() {
        return ordinal() << 16;
    }

    public static AccessType fromBits(int bits) {
        return values()[(bits >>> 16) & 0xff];
    }
}
