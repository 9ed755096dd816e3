package unnamed;

/**
 * Framing standard: SONET or SDH.
 */
public class FramingType {
    public static final FramingType SONET = new FramingType("SONET", 1);
    public static final FramingType SDH = new FramingType("SDH", 2);
    private String name;
    private int code;

    /**
     * @param name
     * @param code
     */
    private FramingType(String name, int code) {
        // These checks run only when assertions are enabled.
        assert null != name;
        assert code >= 0;

        this.name = name;
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String toString() {
        return name;
    }

    /**
     * @param value
     * @throws IllegalArgumentException if value is not a known code.
     */
    public static FramingType fromCode(int value) {
        // Codes 1 and 2 must stay in step with the SONET and SDH constants. Any other code throws.
        FramingType type;

        switch (value) {
            case 1:
                type = SONET;

                break;

            case 2:
                type = SDH;

                break;

            default:
                throw new IllegalArgumentException();
        }

        return type;
    }
}
