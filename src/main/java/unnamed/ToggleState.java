/*
 * Alarm-listening state with an on flag and a locked flag.
 */
package unnamed;

public interface ToggleState
    extends AlarmListener
{

    public abstract boolean isOn();

    public abstract boolean isLocked();
}
