/*
 * Alarm-listening source with a label and flags for availability, visibility and editability.
 */
package unnamed;

public interface StatusSource
    extends AlarmListener
{

    public abstract String getLabel();

    public abstract boolean isAvailable();

    public abstract boolean isVisible();

    public abstract boolean isEditable();
}
