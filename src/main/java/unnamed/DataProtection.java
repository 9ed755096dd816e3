package unnamed;

/**
 * A data (SDH) plug-in and, when protected, its secondary plug-in.
 */
public class DataProtection extends Link {

    public DataProtection(String name, Clock clock, Processor processor, TreeNode2 holder) {
        super(name, clock, processor, holder);
    }

    public CardType getRoute() {
        return hasSecondary() ? CardType.PROTECTED_DATA : CardType.DATA;
    }
}
