package unnamed;

/**
 * Loopback indicators of a set of ports whose primary (radio facing) and
 * secondary (line facing) loopback alarms have indexed ids.
 */
public abstract class PortBase extends AbstractAlarmMonitor {
    private int count = 1;

    public PortBase(String name, DeviceHandle definitions, ItemListener alarmHost) {
        super(name, definitions, alarmHost);
    }

    public final void setCount(int count) {
        assert count > 0;
        this.count = count;
    }

    public void initialize() {
        super.initialize();
        for (int i = 0; i < count; i++) {
            addCondition(i, TributaryStatus.RADIO_FACING_LOOPBACK, createCondition(buildPrimaryOid(i), false));
            addCondition(i, TributaryStatus.LINE_FACING_LOOPBACK, createCondition(buildSecondaryOid(i), false));
        }
    }

    public abstract ObjectId buildPrimaryOid(int index);

    public abstract ObjectId buildSecondaryOid(int index);
}
