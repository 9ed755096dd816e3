package unnamed;

public final class Environment {
    public static final Environment E1 = new Environment(1, "E1");
    public static final Environment DS1 = new Environment(2, "DS1");
    public static final Environment E3 = new Environment(3, "E3");
    public static final Environment DS3 = new Environment(4, "DS3");
    public static final Environment STM1 = new Environment(5, "STM1");
    public static final Environment MINIMAL = new Environment(6, "Minimal");
    public static final Environment SMALL = new Environment(7, "Small");
    public static final Environment MEDIUM = new Environment(8, "Medium");
    public static final Environment LARGE = new Environment(9, "Large");
    public static final Environment MAXIMUM = new Environment(10, "Maximum");
    public static final Environment DEFAULT = E1;
    private static final Environment[] ALL = { E1, DS1, E3, DS3, STM1, MINIMAL, SMALL, MEDIUM, LARGE, MAXIMUM };

    private final int code;
    private final String label;

    private Environment(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public static Environment fromCode(int code) {
        for (int i = 0; i < ALL.length; i++) {
            if (ALL[i].code == code) {
                return ALL[i];
            }
        }
        throw new IllegalArgumentException("Unknown Environment code: " + code);
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return label;
    }

    public String toString() {
        return label;
    }
}
