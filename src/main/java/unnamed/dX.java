package unnamed;

public interface dX {
    String labelFor(CardType type, NodeKey slotId);
}
