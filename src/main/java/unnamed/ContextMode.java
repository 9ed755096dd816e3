package unnamed;

/**
 * Whether a security context is enabled; bits 0..7 of the context word.
 */
public enum ContextMode {
    DISABLED, ENABLED;

    public int getBits() {
        return ordinal();
    }

    public static ContextMode fromBits(int bits) {
        return values()[bits & 0xff];
    }
}
