package unnamed;

/**
 * A comparable element exposing its definition, name, settings and policy data.
 */
public interface Definition extends Comparable {

    /**
     * Returns the definition of this element.
     *
     * @return the definition of this element
     */
    public CardType getDefinition();

    /**
     * Returns the name associated with this element.
     *
     * @return the name associated with this element
     */
    String getName();

    /**
     * Returns the settings for this element.
     *
     * @return the settings for this element
     */
    public PhysicalLocation getSettings();

    /**
     * Returns the policy data associated with this element.
     *
     * @return the policy data associated with this element
     */
    public Filter2 getPolicyData();

    /**
     * Returns whether this element is enabled.
     *
     * @return whether this element is enabled
     */
    boolean isEnabled();
}
