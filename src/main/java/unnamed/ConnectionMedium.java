package unnamed;

public final class ConnectionMedium {
    public static final ConnectionMedium TRAFFIC = new ConnectionMedium(1, "Traffic");
    public static final ConnectionMedium AUXILIARY = new ConnectionMedium(2, "Auxiliary");
    public static final ConnectionMedium SAME_SLOT = new ConnectionMedium(3, "Same slot");
    public static final ConnectionMedium RING = TRAFFIC;
    public static final ConnectionMedium DATA = TRAFFIC;
    public static final ConnectionMedium CIRCUIT = TRAFFIC;
    public static final ConnectionMedium DEFAULT = TRAFFIC;
    public static final ConnectionMedium AUX = AUXILIARY;
    public static final ConnectionMedium NMS = AUXILIARY;
    public static final ConnectionMedium OPTICAL = AUXILIARY;
    private static final ConnectionMedium[] ALL = { TRAFFIC, AUXILIARY, SAME_SLOT };

    private final int code;
    private final String label;

    private ConnectionMedium(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public static ConnectionMedium fromCode(int code) {
        for (int i = 0; i < ALL.length; i++) {
            if (ALL[i].code == code) {
                return ALL[i];
            }
        }
        throw new IllegalArgumentException("Unknown ConnectionMedium code: " + code);
    }

    public int getCode() {
        return code;
    }

    public String toString() {
        return label;
    }
}
