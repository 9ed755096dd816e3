package unnamed;

/**
 * Severity of an alarm or event, ordered from least to most severe. The
 * value is the code the terminal reports (eventSeverity).
 */
public final class AlarmSeverity implements Comparable {
    public static final AlarmSeverity NONE = new AlarmSeverity("None", 0, 0);

    public static final AlarmSeverity CLEARED = new AlarmSeverity("Cleared", 1, 1);

    public static final AlarmSeverity INFO = new AlarmSeverity("Informational", 7, 2);

    public static final AlarmSeverity INDETERMINATE = new AlarmSeverity("Indeterminate", 2, 3);

    public static final AlarmSeverity WARNING = new AlarmSeverity("Warning", 6, 4);

    public static final AlarmSeverity MINOR = new AlarmSeverity("Minor", 5, 5);

    public static final AlarmSeverity MAJOR = new AlarmSeverity("Major", 4, 6);

    public static final AlarmSeverity CRITICAL = new AlarmSeverity("Critical", 3, 7);

    private static final AlarmSeverity[] ALL = {NONE, CLEARED, INDETERMINATE, CRITICAL, MAJOR, MINOR, WARNING, INFO};

    private final String name;

    private final int value;

    private final int rank;

    private AlarmSeverity(String name, int value, int rank) {
        this.name = name;
        this.value = value;
        this.rank = rank;
    }

    public static AlarmSeverity fromValue(int value) {
        for (int i = 0; i < ALL.length; i++) {
            if (ALL[i].value == value) {
                return ALL[i];
            }
        }
        throw new IllegalArgumentException("Unknown severity " + value);
    }

    public int getCode() {
        return value;
    }

    public String getText() {
        return name;
    }

    public int compareTo(Object another) {
        return rank - ((AlarmSeverity) another).rank;
    }

    public String toString() {
        return name;
    }
}
