package unnamed;

/**
 * Used to configure how the port interprets the parity bit(s).
 */
public final class ParityType extends CodedEnum {
    /**
     * Codes 1 to 5 are the values fromCode resolves. Renumbering one changes which constant a
     * stored code maps to.
     */
    public static final ParityType NONE = new ParityType("No parity", 1);
    public static final ParityType ODD = new ParityType("Odd parity", 2);
    public static final ParityType EVEN = new ParityType("Even parity", 3);
    public static final ParityType MARK = new ParityType("Mark parity", 4);
    public static final ParityType SPACE = new ParityType("Space parity", 5);

    /**
     * @param label
     * @param code
     */
    private ParityType(String label, int code) {
        super(label, code);
    }

    /**
     * @param value
     */
    public static ParityType fromCode(int value) {
        // This delegates to the CodedEnum lookup, scoped to ParityType, and casts the result.
        return (ParityType) fromCode(ParityType.class, value);
    }
}
