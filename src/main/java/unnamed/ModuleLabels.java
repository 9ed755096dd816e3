package unnamed;

/**
 * The card labels of a module terminal: every module is named with its short name and its position.
 */
public class ModuleLabels implements Catalog {
    public String describeCard(CardType type, PhysicalLocation location) {
        Assertions2.requireNonNull(type, location);

        return type.getShortName() + " " + location.getIndex();
    }

    public String cardTypeName(CardType cardType) {
        return cardType.getName() + " module";
    }
}
