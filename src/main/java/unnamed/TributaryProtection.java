package unnamed;

/**
 * A tributary plug-in and, when protected, its secondary plug-in.
 */
public class TributaryProtection extends Link {

    public TributaryProtection(String name, Clock clock, Processor processor, TreeNode2 holder) {
        super(name, clock, processor, holder);
    }

    public CardType getRoute() {
        return hasSecondary() ? CardType.PROTECTED_TRIBUTARY : CardType.TRIBUTARY;
    }
}
