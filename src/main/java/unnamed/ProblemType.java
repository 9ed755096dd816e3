/*
 * Defines a fixed set of problem categories. Each category is a StatusBase carrying a short title,
 * an image file name and a longer description. Because the constructor is private, these constants
 * are the only instances, so categories can be compared by reference. getAll returns seven of them
 * in declaration order, from REPLACEMENT_REQUIRED through PLUG_IN_INCORRECT.
 */
package unnamed;

public class ProblemType extends StatusBase {

    /**
     * Plug-in needs replacing
     */
    public static final ProblemType REPLACEMENT_REQUIRED =
        new ProblemType("Replacement Required", "prob_replace.gif",
                        "Plug-in needs replacing");

    /**
     * Radio path issue
     */
    public static final ProblemType RADIO_PATH_DOWN =
        new ProblemType("Radio path down", "prob_radio.gif",
                        "Radio path is down");

    /**
     * Internal system failure
     */
    public static final ProblemType SYSTEM_FAILURE =
        new ProblemType("System failure", "prob_failure.gif",
                        "Failure in the transport system");

    /**
     * Internal system warning
     */
    public static final ProblemType SYSTEM_WARNING =
        new ProblemType("System warning", "prob_warning.gif",
                        "Problem detected in the transport system");

    /**
     * Software configuration problem
     */
    public static final ProblemType CONFIGURATION_PROBLEM =
        new ProblemType("Configuration problem", "prob_config.gif",
                        "Software configuration problem");

    /**
     * Test or diagnostic mode is switched on
     */
    public static final ProblemType DIAGNOSTICS_ACTIVE =
        new ProblemType("Diagnostics Active", "prob_diagnostic.gif",
                        "Diagnostic mode or test mode is active");

    /**
     * Incorrect or missing plug-in.
     */
    public static final ProblemType PLUG_IN_INCORRECT =
        new ProblemType("Plug-in Incorrect", "prob_mismatch.gif",
            "Plug-in missing, not the expected type, or not ready");

    /**
     * Declared last and not included in the array getAll returns, so it is reachable only through
     * this field.
     */
    public static final ProblemType CHECKING_PLUG_IN =
        new ProblemType("Checking plug-in", "prob_checking.gif",
            "Checking the plug-in (can take up to 2 minutes)");

    /**
     * Private, so no categories can be created outside this class.
     */
    private ProblemType(String title, String image, String longTitle) {
        super(title, image, longTitle);
    }

    /**
     * Builds a new array on every call, so callers may modify the result without affecting other
     * callers.
     */
    public Displayable[] getAll() {
        return new Displayable[] {
                      REPLACEMENT_REQUIRED,
                      RADIO_PATH_DOWN,
                      SYSTEM_FAILURE,
                      SYSTEM_WARNING,
                      CONFIGURATION_PROBLEM,
                      DIAGNOSTICS_ACTIVE,
                      PLUG_IN_INCORRECT
                  };
    }
}
