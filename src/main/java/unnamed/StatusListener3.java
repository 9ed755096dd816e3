package unnamed;

/**
 * Polls a status group again whenever one of its models changes.
 */
public class StatusListener3 implements ChangeListener2 {
    private final SensorStatusGroup group;

    public StatusListener3(SensorStatusGroup group) {
        this.group = group;
    }

    public void onChange(EventAttributes event) {
        SensorStatusGroup.runPoll(group);
    }
}
