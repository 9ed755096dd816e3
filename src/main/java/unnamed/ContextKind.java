package unnamed;

/**
 * What a security context addresses; bits 24..31 of the context word.
 */
public enum ContextKind {
    TERMINAL(1), IDU(2), SLOT(3), ODU(4), PROTECTION(5), RING(6);

    private final int code;

    ContextKind(int code) {
        this.code = code;
    }

    public int getBits() {
        return code << 24;
    }

    public static ContextKind fromBits(int bits) {
        for (ContextKind kind : values()) {
            if (kind.getBits() == (bits & 0xff000000)) {
                return kind;
            }
        }
        throw new IllegalArgumentException("Unknown context kind in " + Integer.toHexString(bits));
    }
}
