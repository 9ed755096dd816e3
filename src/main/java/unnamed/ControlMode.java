package unnamed;

/**
 * The mode of an alarm output: energized or not on alarm.
 */
public final class ControlMode {
    public static final ControlMode NORMAL = new ControlMode("De-Energized");
    public static final ControlMode ENERGIZED = new ControlMode("Energized");

    private final String label;

    private ControlMode(String label) {
        this.label = label;
    }

    public String toString() {
        return label;
    }
}
