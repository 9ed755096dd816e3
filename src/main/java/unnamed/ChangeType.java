package unnamed;

/** What changed in a model, as told by a {@link ModelChangeEvent}. */
public final class ChangeType {
    public static final ChangeType ALARM_STATE = new ChangeType("alarm state");

    public static final ChangeType ENABLED_STATE = new ChangeType("enabled state");

    public static final ChangeType COMPONENT_CHANGED = ALARM_STATE;

    public static final ChangeType SUBSCRIPTION_STATE = ENABLED_STATE;

    private final String name;

    private ChangeType(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
