package unnamed;

public final class DuplexSpeed {
    public static final DuplexSpeed AUTO = new DuplexSpeed(1, 0, "Auto");
    public static final DuplexSpeed HALF_10 = new DuplexSpeed(2, 1, "10 Mbit/s half duplex");
    public static final DuplexSpeed FULL_10 = new DuplexSpeed(3, 1, "10 Mbit/s full duplex");
    public static final DuplexSpeed HALF_100 = new DuplexSpeed(2, 2, "100 Mbit/s half duplex");
    public static final DuplexSpeed FULL_100 = new DuplexSpeed(3, 2, "100 Mbit/s full duplex");
    private static final DuplexSpeed[] ALL = { AUTO, HALF_10, FULL_10, HALF_100, FULL_100 };

    private final int duplex;
    private final int speed;
    private final String label;

    private DuplexSpeed(int duplex, int speed, String label) {
        this.duplex = duplex;
        this.speed = speed;
        this.label = label;
    }

    public static DuplexSpeed of(int duplex, int speed) {
        for (int i = 0; i < ALL.length; i++) {
            if (ALL[i].duplex == duplex && ALL[i].speed == speed) {
                return ALL[i];
            }
        }
        return AUTO;
    }

    public int duplex() {
        return duplex;
    }

    public int speed() {
        return speed;
    }

    public String toString() {
        return label;
    }
}
