package unnamed;

public interface dX {
    String labelFor(CardType type, PhysicalLocation slotId);
}
