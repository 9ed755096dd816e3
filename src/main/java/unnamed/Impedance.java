package unnamed;

public final class Impedance {
    public static final Impedance NONE = new Impedance(0, "None");
    public static final Impedance OHM_75 = new Impedance(1, "75 Ohm");
    public static final Impedance OHM_120 = new Impedance(2, "120 Ohm");
    public static final Impedance OHM_100 = new Impedance(3, "100 Ohm");
    public static final Impedance DEFAULT = OHM_75;
    private static final Impedance[] ALL = { NONE, OHM_75, OHM_120, OHM_100 };

    private final int code;
    private final String label;

    private Impedance(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public static Impedance fromValue(int code) {
        for (int i = 0; i < ALL.length; i++) {
            if (ALL[i].code == code) {
                return ALL[i];
            }
        }
        throw new IllegalArgumentException("Unknown Impedance code: " + code);
    }

    public int getValue() {
        return code;
    }

    public String toString() {
        return label;
    }
}
