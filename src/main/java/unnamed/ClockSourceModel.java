package unnamed;

/** The clock source protection of an NPC: the source in use, its switch count and its lock. */
public interface ClockSourceModel extends BaseSettings {

    boolean isAvailable();
    boolean isProtectionAvailable();

    Mode2 getCurrentSource();
    int getSwitchCount();

    LockSelection getLockSelection();
    void setLockSelection(LockSelection selection);
}
