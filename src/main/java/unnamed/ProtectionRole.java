package unnamed;

/**
 * Identifiers for the roles of channels or resources, such as the members
 * of a protection pair.
 */
public class ProtectionRole {

    /** The terminal role. */
    public static final ProtectionRole TERMINAL;

    /** Any role. */
    public static final ProtectionRole MATCH_ANY;

    /** The primary member of a local protection pair. */
    public static final ProtectionRole LOCAL_PRIMARY;

    /** The secondary member of a local protection pair. */
    public static final ProtectionRole LOCAL_SECONDARY;

    /** The remote role. */
    public static final ProtectionRole REMOTE;

    /** The protection role. */
    public static final ProtectionRole PROTECTION;

    /** Returns the label for the role. */
    public String toString() { return label; }
    private String label;

    static {
        // These are the only instances, since the constructor is private, so roles can be compared
        // by reference.
        TERMINAL = new ProtectionRole("terminal");
        MATCH_ANY = new ProtectionRole("matchAny");
        LOCAL_PRIMARY = new ProtectionRole("localPrimary");
        LOCAL_SECONDARY = new ProtectionRole("localSecondary");
        REMOTE = new ProtectionRole("remote");
        PROTECTION = new ProtectionRole("protection");
    }

    /**
     * Creates an identifier for a role.
     *
     * @param label an identifier for the role; may not be {@code null}
     */
    private ProtectionRole(String label) {
        // This check runs only when assertions are enabled.
        assert label != null;
        this.label = label;
    }

}
