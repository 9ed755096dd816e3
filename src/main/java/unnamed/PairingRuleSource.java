/*
 * Declares access to a set of selectable rules and their count.
 */
package unnamed;

public interface PairingRuleSource extends ComponentContainer2, AlarmListener {

    public abstract Selectable[] getRules();

    public abstract int getRuleCount();
}
