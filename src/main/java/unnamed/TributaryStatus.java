package unnamed;

/**
 * A fixed set of tributary statuses. Each one carries a label, an icon file name and a short
 * meaning. The constructor is private, so these constants are the only instances. The statuses
 * cover the output side, the input side, the two loopback directions, an active PRBS test and an
 * unknown value.
 */
public class TributaryStatus extends StatusBase {
    /** Tributary-out connection is OK. */
    public static final TributaryStatus TRIBUTARY_OUT_OK = new TributaryStatus(
            "Tributary Out OK", "line_facing_ok.gif", //$NON-NLS-1$ //$NON-NLS-2$
            "No tributary output problems" //$NON-NLS-1$
    );

    /** Tributary-out connection is sending AIS. */
    public static final TributaryStatus TRIBUTARY_OUT_AIS = new TributaryStatus(
            "Tributary Out AIS", "line_facing_ais.gif", //$NON-NLS-1$ //$NON-NLS-2$
            "Tributary output is sending AIS" //$NON-NLS-1$
    );

    /** Tributary-in connection is OK. */
    public static final TributaryStatus TRIBUTARY_IN_OK = new TributaryStatus(
            "Tributary In OK", "radio_facing_ok.gif", //$NON-NLS-1$ //$NON-NLS-2$
            "No tributary input problems" //$NON-NLS-1$
    );

    /** Tributary-in connection has no input signal. */
    public static final TributaryStatus TRIBUTARY_IN_LOS = new TributaryStatus(
            "Tributary In LOS", "radio_facing_los.gif", //$NON-NLS-1$ //$NON-NLS-2$
            "Tributary has no input signal" //$NON-NLS-1$
    );

    /** Tributary-in connection is receiving AIS. */
    public static final TributaryStatus TRIBUTARY_IN_AIS = new TributaryStatus(
            "Tributary In AIS", "radio_facing_ais.gif", //$NON-NLS-1$ //$NON-NLS-2$
            "Tributary input is receiving AIS" //$NON-NLS-1$
    );

    /** Line-facing loopback is activated. */
    public static final TributaryStatus LINE_FACING_LOOPBACK = new TributaryStatus(
            "Line Facing Loopback", "line_facing_loopback.gif", //$NON-NLS-1$ //$NON-NLS-2$
            "Line-facing loopback is activated" //$NON-NLS-1$
    );

    /** Radio-facing loopback is activated. */
    public static final TributaryStatus RADIO_FACING_LOOPBACK = new TributaryStatus(
            "Radio Facing Loopback", "radio_facing_loopback.gif", //$NON-NLS-1$ //$NON-NLS-2$
            "Radio-facing loopback is activated" //$NON-NLS-1$
    );

    /** PRBS test activated. */
    public static final TributaryStatus PRBS_ACTIVE = new TributaryStatus(
            "PRBS Test Active", "prbs_active.gif", //$NON-NLS-1$ //$NON-NLS-2$
            "PRBS test is active on this tributary" //$NON-NLS-1$
    );

    /** The status value is not known. */
    public static final TributaryStatus UNKNOWN = new TributaryStatus(
            "Unknown", "unknown_status.gif", "Unknown status"); //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * Creates a status instance.
     * 
     * @param text
     *            the label to use for representation
     * @param imageFile
     *            the file containing an image to use as an icon for this item
     * @param meaning
     *            a brief description of what this item representation item
     *            signifies
     */
    private TributaryStatus(String text, String imageFile, String meaning) {
        // All three values go to StatusBase unchanged. The label, icon name and meaning are stored
        // there.
        super(text, imageFile, meaning);
    }

    // ************************** StatusBase implementation
    /** Returns the list of known instances of this class. */
    public Displayable[] getStatuses() {
        // A new array is built on each call. PRBS_ACTIVE and UNKNOWN are not in it, and the order
        // differs from the declaration order, so callers that depend on order or completeness must
        // use this list as it stands.
        return new Displayable[] { TributaryStatus.TRIBUTARY_OUT_OK,
                                   TributaryStatus.TRIBUTARY_IN_OK, TributaryStatus.LINE_FACING_LOOPBACK,
                                   TributaryStatus.RADIO_FACING_LOOPBACK, TributaryStatus.TRIBUTARY_IN_LOS,
                                   TributaryStatus.TRIBUTARY_OUT_AIS, TributaryStatus.TRIBUTARY_IN_AIS
        };
    }
}
