/*
 * Supplies a TxPriority value, tells whether it is enabled, and checks whether a given priority is
 * accepted.
 */
package unnamed;

public interface ValueSource
    extends AlarmListener
{

    public abstract boolean isEnabled();

    public abstract TxPriority getValue();

    public abstract boolean accepts(TxPriority txPriority);
}
