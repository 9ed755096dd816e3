package unnamed;

/**
 * The type of an alarm I/O port: input or output.
 */
public final class SlotKey {
    public static final SlotKey UNKNOWN = new SlotKey("Unknown", 0);
    public static final SlotKey INPUT = new SlotKey("Input", 1);
    public static final SlotKey OUTPUT = new SlotKey("Output", 2);

    private final String label;
    private final int code;

    private SlotKey(String label, int code) {
        this.label = label;
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String toString() {
        return label;
    }

    public static SlotKey fromCode(int code) {
        switch (code) {
            case 1:
                return INPUT;
            case 2:
                return OUTPUT;
            default:
                throw new IllegalArgumentException("Alarm I/O type " + code + " not supported");
        }
    }
}
