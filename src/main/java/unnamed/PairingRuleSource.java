package unnamed;

public interface PairingRuleSource extends ComponentContainer2, AlarmListener {

    public abstract JobContext[] getRules();

    public abstract int getRuleCount();
}
