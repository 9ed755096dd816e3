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
    public static final ConfigSpec CARD = STANDARD;
    public static final ConfigSpec CARD_ALTERNATE = EXTENDED;
    public static final ConfigSpec MODULE = IDU;

    // shelf areas of the terminal configurations
    public static final ConfigSpec MAIN = STANDARD;
    public static final ConfigSpec PRIMARY = STANDARD;
    public static final ConfigSpec SECONDARY = EXTENDED;
    public static final ConfigSpec TERTIARY = IDU;
    public static final ConfigSpec PAIR = STANDARD;
    public static final ConfigSpec NONE = IDU;

    // option set views of the terminal configurations
    public static final ConfigSpec TABLE = STANDARD;
    public static final ConfigSpec GRAPH = EXTENDED;
    public static final ConfigSpec ALARM = IDU;

    // alarm preset groups
    public static final ConfigSpec GROUP_ONE = new ConfigSpec("Group1");
    public static final ConfigSpec GROUP_TWO = new ConfigSpec("Group2");
    public static final ConfigSpec GROUP_THREE = new ConfigSpec("Group3");

    // protection modes of the terminal configurations
    public static final ConfigSpec MODE_NONE = IDU;
    public static final ConfigSpec MODE_PROTECTED = STANDARD;
    public static final ConfigSpec MODE_RING = EXTENDED;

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
