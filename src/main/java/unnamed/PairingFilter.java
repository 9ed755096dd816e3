/*
 * Declares filtering of a selectable array and a text report of removals.
 */
package unnamed;

public interface PairingFilter extends AlarmListener {

    public Selectable[] filterPairs(Selectable[] source);

    public String getRemovalReport();
}
