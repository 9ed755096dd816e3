/*
 * Mutable setting with a level, a label, an enabled flag and a sync kind. Labels set through
 * setLabel are limited to 128 characters, and clone reapplies every field through the setters.
 */
package unnamed;

public class Setting implements Cloneable {
    private static final SyncType DEFAULT_KIND = SyncType.byteSync;
    private int level;
    private String label;
    private boolean enabled;
    private SyncType kind;

    public Setting() {
        // Defaults: level 1, disabled, and the byteSync kind.
        this(1, "", false, DEFAULT_KIND);
    }

    public Setting(int level, String label, boolean enabled, SyncType kind) {
        Assertions2.requireNonNull(label, kind);
        this.level = level;
        this.label = label;
        this.enabled = enabled;
        this.kind = kind;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        Assertions2.requireNonNull((Object) label);
        // A 128-character label is accepted; a 129-character label throws InvalidLengthException.
        if (label.length() > 128) {
            throw new InvalidLengthException("Value Must not be > " + 128);
        }
        this.label = label;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public SyncType getKind() {
        return kind;
    }

    public void setKind(SyncType kind) {
        this.kind = kind;
    }

    /**
     * Same limit that setLabel enforces, for callers that size input fields.
     */
    public static int getMaxLabelLength() {
        return 128;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        Setting options = (Setting)super.clone();
        // Because the setters are reused, the copy goes through the same null and length checks as
        // any caller.
        options.setLevel(level);
        options.setLabel(label);
        options.setEnabled(enabled);
        options.setKind(kind);
        return options;
    }
}
