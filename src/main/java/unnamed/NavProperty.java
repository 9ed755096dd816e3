package unnamed;

/**
 * The navigation and session states the menus and the tool bar follow.
 */
public final class NavProperty {
    public static final NavProperty BACK = new NavProperty("Back");
    public static final NavProperty FORWARD = new NavProperty("Forward");
    public static final NavProperty HOME = new NavProperty("Home");
    public static final NavProperty BUSY = new NavProperty("Busy");
    public static final NavProperty SEARCH = new NavProperty("Search");
    public static final NavProperty NAVIGATE = new NavProperty("Navigate");
    public static final NavProperty REFRESH = new NavProperty("Refresh");
    public static final NavProperty COMMIT = new NavProperty("Commit");
    public static final NavProperty STOP = new NavProperty("Stop");
    public static final NavProperty OPERATE_ON_REMOTE = new NavProperty("OperateOnRemote");
    public static final NavProperty CHANGES_PENDING = new NavProperty("ChangesPending");

    private final String name;

    private NavProperty(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
