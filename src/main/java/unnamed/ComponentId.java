/*
 * Defines a closed set of identifiers, each carrying a label and a five-entry enablement table
 * keyed by communication mode. isEnabledIn maps hotStandby, spaceDiversity, frequencyDiversity and
 * ringProtection to the first four flags in that order, and any other mode to the fifth. Because
 * the constructor is private, the constants declared here are the only instances. That is why
 * equals and hashCode can use the label alone and behave like identity, as long as labels stay
 * distinct.
 */
package unnamed;

public class ComponentId
{
    /**
     * Flag order is first mode, second, third, fourth, then default. For this constant only
     * ringProtection yields true, so isEnabledIn(ringProtection) returns true and
     * isEnabledIn(hotStandby) returns false.
     */
    public static final ComponentId CAPACITY_COMBO = new ComponentId(
                                                                        "Capacity Combo",
                                                                        false,
                                                                        false,
                                                                        false,
                                                                        true,
                                                                        false);

    /**
     * Same table as CAPACITY_COMBO: enabled only in ringProtection, and false for any mode outside
     * the four named ones.
     */
    public static final ComponentId MODULATION_COMBO = new ComponentId(
                                                                        "Modulation Combo",
                                                                        false,
                                                                        false,
                                                                        false,
                                                                        true,
                                                                        false);

    /**
     * From here through FACTORY_MUTE_CHECK_BOX every constant uses false, false, true, true,
     * false. That means enabled in frequencyDiversity and ringProtection only; for example
     * isEnabledIn(spaceDiversity) gives false.
     */
    public static final ComponentId SETTING_TEXT = new ComponentId(
                                                                        "Setting Text",
                                                                        false,
                                                                        false,
                                                                        true,
                                                                        true,
                                                                        false);

    public static final ComponentId TX_FREQ_RANGE_TEXT = new ComponentId(
                                                                        "TX Freq Range Text",
                                                                        false,
                                                                        false,
                                                                        true,
                                                                        true,
                                                                        false);

    public static final ComponentId BAND_TEXT = new ComponentId(
                                                                        "Band Text",
                                                                        false,
                                                                        false,
                                                                        true,
                                                                        true,
                                                                        false);

    /**
     * Each constant builds its own instance, so editing the flags of one entry in this group
     * leaves the others unchanged.
     */
    public static final ComponentId TX_RX_SPACING_COMBO = new ComponentId(
                                                                        "TX/RX Spacing Combo",
                                                                        false,
                                                                        false,
                                                                        true,
                                                                        true,
                                                                        false);

    public static final ComponentId TX_FREQ_SPINNER = new ComponentId(
                                                                        "TX Freq Spinner",
                                                                        false,
                                                                        false,
                                                                        true,
                                                                        true,
                                                                        false);

    public static final ComponentId RX_FREQ_COMBO = new ComponentId(
                                                                        "RX Freq Combo",
                                                                        false,
                                                                        false,
                                                                        true,
                                                                        true,
                                                                        false);

    public static final ComponentId USE_ATPC_CHECK_BOX = new ComponentId(
                                                                        "Use ATPC Check Box",
                                                                        false,
                                                                        false,
                                                                        true,
                                                                        true,
                                                                        false);

    public static final ComponentId TX_POWER_SPINNER = new ComponentId(
                                                                      "TX Power Spinner",
                                                                      false,
                                                                      false,
                                                                      true,
                                                                      true,
                                                                      false);

    public static final ComponentId DETECTED_POWER_TEXT = new ComponentId(
                                                                      "Detected Power Text",
                                                                      false,
                                                                      false,
                                                                      true,
                                                                      true,
                                                                      false);

    /**
     * The label string is used verbatim by equals and hashCode, so changing its spelling changes
     * this constant's identity.
     */
    public static final ComponentId FADE_MARGIN_SPINNER = new ComponentId(
                                                                      "Fade Magin Spinner",
                                                                      false,
                                                                      false,
                                                                      true,
                                                                      true,
                                                                      false);

    public static final ComponentId ATPC_MAX_POWER_SPINNER = new ComponentId(
                                                                      "ATPC Max Power Spinner",
                                                                      false,
                                                                      false,
                                                                      true,
                                                                      true,
                                                                      false);

    public static final ComponentId ATPC_MIN_POWER_SPINNER = new ComponentId(
                                                                      "ATPC Min Power Spinner",
                                                                      false,
                                                                      false,
                                                                      true,
                                                                      true,
                                                                      false);

    public static final ComponentId DETECTED_FADE_MARGIN_TEXT = new ComponentId(
                                                                      "Detected Fade Margin Text",
                                                                      false,
                                                                      false,
                                                                      true,
                                                                      true,
                                                                      false);

    public static final ComponentId FACTORY_MUTE_CHECK_BOX = new ComponentId(
                                                                      "Factory Mute Check Box",
                                                                      false,
                                                                      false,
                                                                      true,
                                                                      true,
                                                                      false);

    /**
     * The only constant whose default flag is true. A mode outside the four named ones falls
     * through to the last branch of isEnabledIn and gets true here, as does ringProtection; the
     * other three modes give false.
     */
    public static final ComponentId PEER_POLARIZATION_PANEL = new ComponentId(
                                                                      "Peer Polarization Panel",
                                                                      false,
                                                                      false,
                                                                      false,
                                                                      true,
                                                                      true
                                                                      );

    /**
     * All five flags are false, so isEnabledIn returns false for every mode, unknown ones
     * included.
     */
    public static final ComponentId PEER_POLARIZATION_IP_ADDRESS_FIELD = new ComponentId(
                                                                      "Peer Polarization IP Address Field",
                                                                      false,
                                                                      false,
                                                                      false,
                                                                      false,
                                                                      false
                                                                      );

    /**
     * Same all-false table as the IP address field; its label, like every other, is matched
     * exactly by equals.
     */
    public static final ComponentId PEER_POLARIZATION_CHASSIS_TYPE_COMBO = new ComponentId(
                                                                      "Peer Polarization Chassic Type Combo",
                                                                      false,
                                                                      false,
                                                                      false,
                                                                      false,
                                                                      false
                                                                      );

    /**
     * Enabled in all four named modes but false for any other mode, because only the default flag
     * is false.
     */
    public static final ComponentId PEER_POLARIZATION_SLOT_COMBO = new ComponentId(
                                                                      "Peer Polarization Slot Combo",
                                                                      true,
                                                                      true,
                                                                      true,
                                                                      true,
                                                                      false
                                                                      );

    /**
     * Matches the SETTING_TEXT group: true only for frequencyDiversity and ringProtection.
     */
    public static final ComponentId PEER_POLARIZATION_POLARITY_COMBO = new ComponentId(
                                                                      "Peer Polarization Polarity Combo",
                                                                      false,
                                                                      false,
                                                                      true,
                                                                      true,
                                                                      false
                                                                      );

    /**
     * Sole basis of equality and hashing, checked for null in the constructor.
     */
    private final String label;
    /**
     * The flags are final and set once in the constructor, so each constant's enablement table is
     * fixed for the whole run.
     */
    private final boolean enabledInFirstMode;
    private final boolean enabledInSecondMode;
    private final boolean enabledInThirdMode;
    private final boolean enabledInFourthMode;
    /**
     * The answer for any mode not matched by the four equality checks in isEnabledIn.
     */
    private final boolean enabledByDefault;

    /**
     * Private, so new identifiers can only be added as constants in this class. The five booleans
     * are positional, so keep the first-to-fourth mode order when adding one.
     */
    private ComponentId(String label,
                        boolean enabledInFirstMode,
                        boolean enabledInSecondMode,
                        boolean enabledInThirdMode,
                        boolean enabledInFourthMode,
                        boolean enabledByDefault)
    {
        // equals and hashCode call methods on label, so it is checked here before being stored.
        Assertions2.requireNonNull((Object) label);
        this.label = label;
        this.enabledInFirstMode = enabledInFirstMode;
        this.enabledInSecondMode = enabledInSecondMode;
        this.enabledInThirdMode = enabledInThirdMode;
        this.enabledInFourthMode = enabledInFourthMode;
        this.enabledByDefault = enabledByDefault;
    }

    /**
     * Tests hotStandby first and ringProtection last, and the first match wins. Passing null
     * throws NullPointerException at the first comparison, because equals is invoked on the
     * argument.
     */
    public boolean isEnabledIn(CommunicationMode communicationMode)
    {
        // equals rather than == is used, so any instance equal to hotStandby matches, not only the
        // same reference.
        if (communicationMode.equals(CommunicationMode.hotStandby))
        {
            return enabledInFirstMode;
        } else if (communicationMode.equals(CommunicationMode.spaceDiversity))
        {
            return enabledInSecondMode;
        } else if (communicationMode.equals(CommunicationMode.frequencyDiversity))
        {
            return enabledInThirdMode;
        } else if (communicationMode.equals(CommunicationMode.ringProtection))
        {
            return enabledInFourthMode;
        } else
        {
            // Reached for any mode other than the four, making enabledByDefault the fallback
            // entry.
            return enabledByDefault;
        }
    }

    /**
     * Equality ignores the five flags entirely. Two instances with the same label would be equal
     * even with different tables, which holds together only because the private constructor limits
     * instances to the constants above.
     */
    public boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        }
        // Also returns false for null, since instanceof is false for null.
        if (!(other instanceof ComponentId))
        {
            return false;
        }

        // The cast cannot fail after the instanceof check, and from here the comparison rests only
        // on the label strings.
        ComponentId rhs = (ComponentId) other;
        // Because we have a const set of enum like element, their identity
        // is tied to their label
        if (!this.label.equals(rhs.label))
        {
            return false;
        }

        return true;
    }

    /**
     * Uses the same single field as equals, so equal identifiers always hash alike.
     */
    public int hashCode()
    {
        // Because we have a const set of enum like element, their identity
        // is tied to their label
        return label.hashCode();
    }
}
