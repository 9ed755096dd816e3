package unnamed;

/**
 * Named configuration constants: terminal configurations, shelf areas, option set views,
 * alarm preset groups and protection modes.
 */
public final class ConfigSpec {
    // terminal configurations
    public static final ConfigSpec STANDARD = new ConfigSpec("Standard");
    public static final ConfigSpec EXTENDED = new ConfigSpec("Extended");
    public static final ConfigSpec IDU = new ConfigSpec("IDU");
    public static final ConfigSpec CARD = new ConfigSpec("Card");
    public static final ConfigSpec CARD_ALTERNATE = new ConfigSpec("CardAlternate");
    public static final ConfigSpec MODULE = new ConfigSpec("Module");

    // shelf areas
    public static final ConfigSpec MAIN = new ConfigSpec("Main");
    public static final ConfigSpec PRIMARY = new ConfigSpec("Primary");
    public static final ConfigSpec SECONDARY = new ConfigSpec("Secondary");
    public static final ConfigSpec TERTIARY = new ConfigSpec("Tertiary");
    public static final ConfigSpec PAIR = new ConfigSpec("Pair");
    public static final ConfigSpec NONE = new ConfigSpec("None");

    // option set views
    public static final ConfigSpec TABLE = new ConfigSpec("Table");
    public static final ConfigSpec GRAPH = new ConfigSpec("Graph");
    public static final ConfigSpec ALARM = new ConfigSpec("Alarm");

    // alarm preset groups
    public static final ConfigSpec GROUP_ONE = new ConfigSpec("Group1");
    public static final ConfigSpec GROUP_TWO = new ConfigSpec("Group2");
    public static final ConfigSpec GROUP_THREE = new ConfigSpec("Group3");

    // protection modes
    public static final ConfigSpec MODE_NONE = new ConfigSpec("Unprotected");
    public static final ConfigSpec MODE_PROTECTED = new ConfigSpec("Protected");
    public static final ConfigSpec MODE_RING = new ConfigSpec("Ring");

    private final String name;

    private ConfigSpec(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String toString() {
        return name;
    }
}
