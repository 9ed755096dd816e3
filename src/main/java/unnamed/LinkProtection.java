package unnamed;

/**
 * A radio link: a primary link and, when protected, a secondary link.
 */
public class LinkProtection extends Link {

    public LinkProtection(String name, Clock clock, Processor processor, TreeNode2 holder) {
        super(name, clock, processor, holder);
    }

    public CardType getRoot() {
        return hasSecondary() ? CardType.PROTECTED_LINK : CardType.LINK;
    }
}
