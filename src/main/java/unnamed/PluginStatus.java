/*
 * Defines the fixed set of plug-in slot states. Each is a CodedEnum constant with a short display
 * name, a longer description and a numeric code from 0 to 7 in declaration order. The constructor
 * is private, so these eight constants are the only instances, and byIndex maps a code back to its
 * constant through CodedEnum.fromCode.
 */
package unnamed;

public final class PluginStatus extends CodedEnum implements LabelProvider {

    public static final PluginStatus CHECKING = new PluginStatus(
            "Checking ...", "Checking the plug-in type", 0);

    public static final PluginStatus OK = new PluginStatus("OK",
            "Plug-in is ready", 1);

    public static final PluginStatus MISSING = new PluginStatus("Missing",
            "No plug-in detected in the slot", 2);

    public static final PluginStatus MISMATCH = new PluginStatus("Mismatch",
            "The plug-in type detected in the slot is different from what "
                    + "was expected", 3);

    public static final PluginStatus INVALID_SETTINGS = new PluginStatus(
            "Invalid Settings",
            "The configuration settings for the plug-in are incorrect", 4);

    public static final PluginStatus INCOMPATIBLE_SOFTWARE = new PluginStatus(
            "Incompatible with Software",
            "The hardware of the plug-in is incompatible with the software", 5);

    public static final PluginStatus UNEXPECTED = new PluginStatus(
            "Unexpected",
            "A plug-in has been detected when one was not expected", 6);

    public static final PluginStatus INCOMPATIBLE = new PluginStatus(
            "Incompatible",
            "A plug-in type that is not supported for the slot has been "
                    + "detected", 7);

    private final String description;

    /**
     * Passes the name and code to CodedEnum and rejects a null description, so getDescription
     * never returns null.
     */
    private PluginStatus(String name, String description, int ordinal) {
        super(name, ordinal);
        Assertions2.requireNonNull((Object) description);
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Looks up a constant by its numeric code; for example, 2 gives MISSING. Codes outside 0..7
     * are handled by CodedEnum.fromCode.
     */
    public static PluginStatus byIndex(int index) {
        return (PluginStatus) CodedEnum.fromCode(PluginStatus.class, index);
    }
}
