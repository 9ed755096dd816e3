package unnamed;

/**
 * View model of the NPC clock source protection: the source in use and its switch count from the clock
 * sensor, the lock from the manual clock settings.
 */
public class ClockSourceStatus extends BaseFrame implements ClockSourceModel {
    private final StatusHolder settings;
    private final ModeCountItem sensor;

    public ClockSourceStatus(String name, StatusHolder settings, ModeCountItem sensor) {
        super(name);
        Assertions2.requireNonNull(settings, sensor);
        this.settings = settings;
        this.sensor = sensor;
        addDependency(settings);
        addDependency(sensor);
        addChild(settings);
        addChild(sensor);
    }

    public boolean isAvailable() {
        return isFullyStarted();
    }

    public boolean isProtectionAvailable() {
        return settings.isActive7();
    }

    public Mode2 getCurrentSource() {
        return sensor.getMode();
    }

    public int getSwitchCount() {
        return sensor.getCount();
    }

    public LockSelection getLockSelection() {
        if (settings.getOnlineTimer() == DiagnosticControlState.OFF.getDuration()) {
            return LockSelection.AUTO;
        }
        if (settings.getOnlineTimer() != DiagnosticControlState.ON.getDuration()) {
            return LockSelection.UNKNOWN;
        }
        return settings.getClockSource() == Mode2.NPC ? LockSelection.NPC : LockSelection.NCC;
    }

    public void setLockSelection(LockSelection selection) {
        Assertions2.requireNonNull(selection);
        if (selection.isLocked()) {
            settings.setClockSource(selection.getLockedSource());
            settings.setOnlineTimer(DiagnosticControlState.ON.getDuration());
        } else {
            settings.setOnlineTimer(DiagnosticControlState.OFF.getDuration());
        }
    }
}
