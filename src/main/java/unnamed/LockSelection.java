package unnamed;

/** Whether the clock source is chosen automatically or locked to one source. */
public class LockSelection
{
    public static final LockSelection UNKNOWN = new LockSelection("Unknown", null);

    public static final LockSelection AUTO = new LockSelection("Auto", Mode2.NONE);

    public static final LockSelection NCC = new LockSelection("NCC", Mode2.NCC);

    public static final LockSelection NPC = new LockSelection("NPC", Mode2.NPC);

    private final String label;
    private final Mode2 lockedSource;

    private LockSelection(String label, Mode2 lockedSource)
    {
        this.label = label;
        this.lockedSource = lockedSource;
    }

    public boolean isKnown()
    {
        return lockedSource != null;
    }

    public boolean isLocked()
    {
        return isKnown() && lockedSource != Mode2.NONE;
    }

    public Mode2 getLockedSource()
    {
        return lockedSource;
    }

    public String toString()
    {
        return label;
    }
}
