/*
 * Defines a fixed set of software states, each with a label, an icon file name and a longer
 * description, and maps integer status values onto them. Several failure states share one label
 * and the red icon and differ only in description. FAILED_PLUGIN_VERSION and
 * FAILED_PLUGIN_VERSION_ALT share all three texts but are separate instances, so identity
 * comparisons tell them apart.
 */
package unnamed;

public class SoftwareStatus extends StatusBase {

    public static final SoftwareStatus SOFTWARE_OK = new SoftwareStatus("Software OK", "led_panel_green.gif", "Software OK");

    public static final SoftwareStatus ACTIVATING = new SoftwareStatus("Loaded, now activating",
            "led_panel_indetermined.gif", "Software activating.");

    public static final SoftwareStatus LOADING = new SoftwareStatus("Software is loading",
            "led_panel_indetermined.gif", "Software is loading");

    public static final SoftwareStatus FAILED_UNKNOWN = new SoftwareStatus("Software load has failed",
            "led_panel_red.gif", "The software loading process has gone into an unknown state and it is likely that "
                    + "it has failed. Retrying the software load will clear this problem.");

    public static final SoftwareStatus FAILED_TRANSFER = new SoftwareStatus("Software load has failed",
            "led_panel_red.gif", "Failed to transfer software files to the node.");

    public static final SoftwareStatus FAILED_PLUGIN_VERSION = new SoftwareStatus("Software load has failed",
            "led_panel_red.gif", "The software version is not compatible with some of the plug-ins in the node.");

    public static final SoftwareStatus FAILED_PLUGIN_VERSION_ALT = new SoftwareStatus("Software load has failed",
            "led_panel_red.gif", "The software version is not compatible with some of the plug-ins in the node.");

    public static final SoftwareStatus FAILED_BUNDLE_VERSION = new SoftwareStatus("Software load has failed",
            "led_panel_red.gif", "The node software reports that it is not compatible with the software bundle, "
                    + "another version is required.");

    /**
     * No value in fromStatusValue maps to this state; it appears only in getStates.
     */
    public static final SoftwareStatus UNREACHABLE = new SoftwareStatus(
            "Cannot contact this unit, it may be missing or temporarily unavailable.", "led_panel_orange.gif",
            "Cannot contact this unit");

    public static final SoftwareStatus FAILED_SWITCHOVER = new SoftwareStatus("Software load has failed",
            "led_panel_red.gif", "The node failed to switch over to the downloaded software files.");

    public SoftwareStatus(String label, String icon, String description) {
        super(label, icon, description);
    }

    /**
     * Values 0 to 3 give LOADING, 4 to 6 give FAILED_UNKNOWN, and 7, 9, 10 and 16 give
     * SOFTWARE_OK. Value 8 gives ACTIVATING, and 11 to 15 each give one specific failure state.
     * For example, 12 returns FAILED_PLUGIN_VERSION_ALT, while 17 or -1 throws
     * IllegalArgumentException naming the value.
     */
    public static SoftwareStatus fromStatusValue(int status) {
        switch (status) {
        case 7:
        case 9:
        case 10:
        case 16:
            return SOFTWARE_OK;
        case 4:
            return FAILED_UNKNOWN;
        case 5:
            return FAILED_UNKNOWN;
        case 6:
            return FAILED_UNKNOWN;
        case 8:
            return ACTIVATING;
        case 0:
            return LOADING;
        case 1:
            return LOADING;
        case 2:
            return LOADING;
        case 3:
            return LOADING;
        case 14:
            return FAILED_TRANSFER;
        case 11:
            return FAILED_PLUGIN_VERSION;
        case 12:
            return FAILED_PLUGIN_VERSION_ALT;
        case 13:
            return FAILED_BUNDLE_VERSION;
        case 15:
            return FAILED_SWITCHOVER;
        default:
            throw new IllegalArgumentException("MIB status value '" + status + "' not supported");
        }
    }

    /**
     * Returns all ten constants in a fixed order, with SOFTWARE_OK first, as a new array on each
     * call.
     */
    public Displayable[] getStates() {
        return new Displayable[] { SOFTWARE_OK, LOADING, ACTIVATING, FAILED_UNKNOWN, FAILED_TRANSFER,
                FAILED_PLUGIN_VERSION, FAILED_PLUGIN_VERSION_ALT, FAILED_BUNDLE_VERSION, UNREACHABLE,
                FAILED_SWITCHOVER };
    }

}
