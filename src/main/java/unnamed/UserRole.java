package unnamed;

/**
 * Enumeration to define the access rights of a user.
 */
public class UserRole {
    /**
     * The levels 1 to 4 are the values CommandRequest sends. setCredentials rejects FACTORY.
     */
    public static final UserRole ADMIN = new UserRole("admin", 1);
    public static final UserRole ENGINEER = new UserRole("engineer", 2);
    public static final UserRole OPERATOR = new UserRole("operator", 3);
    /**
     * fromName matches the name string passed here, not the constant's field name.
     */
    public static final UserRole FACTORY = new UserRole("stratex", 4);
    private final String name;
    private final int level;

    /**
     * @param name
     * @param level
     */
    private UserRole(String name, int level) {
        this.name = name;
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public String toString() {
        return this.name;
    }

    /**
     * @param name
     *
     * @return the access level, or <code>null</code> if the name is unknown
     */
    public static UserRole fromName(String name) {
        UserRole value;

        // The match is exact and case-sensitive. A null name throws NullPointerException, and
        // unknown names return null.
        if (name.equals(ADMIN.toString())) {
            value = ADMIN;
        } else if (name.equals(ENGINEER.toString())) {
            value = ENGINEER;
        } else if (name.equals(OPERATOR.toString())) {
            value = OPERATOR;
        } else if (name.equals(FACTORY.toString())) {
            value = FACTORY;
        } else {
            value = null;
        }

        return value;
    }
}
