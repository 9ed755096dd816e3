package unnamed;

public final class Encoding {
    public static final Encoding NONE = new Encoding(0, "None");
    public static final Encoding HDB3 = new Encoding(1, "HDB3");
    public static final Encoding AMI = new Encoding(2, "AMI");
    public static final Encoding B8ZS = new Encoding(3, "B8ZS");
    public static final Encoding B3ZS = new Encoding(4, "B3ZS");
    public static final Encoding DEFAULT = HDB3;
    private static final Encoding[] ALL = { NONE, HDB3, AMI, B8ZS, B3ZS };

    private final int code;
    private final String label;

    private Encoding(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public static Encoding fromValue(int code) {
        for (int i = 0; i < ALL.length; i++) {
            if (ALL[i].code == code) {
                return ALL[i];
            }
        }
        throw new IllegalArgumentException("Unknown Encoding code: " + code);
    }

    public int getValue() {
        return code;
    }

    public String toString() {
        return label;
    }
}
