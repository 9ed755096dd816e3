package unnamed;

/**
 * A view which polarity can be set on and which can be
 * made active and inactive.
 */
public interface ActivatableView
    extends PolarityHolder, MessageHandler
{
    /**
     * Sets whether this view is active.
     * @param active when true, this is the active path
     */
    public void setActive(boolean active);
}
