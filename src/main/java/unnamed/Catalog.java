package unnamed;

/** Names of the cards of one terminal type. */
public interface Catalog {
    String describeCard(CardType type, PhysicalLocation location);

    String cardTypeName(CardType cardType);
}
