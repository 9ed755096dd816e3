package unnamed;

public interface SlotLabeler {
    String labelFor(CardType type, PhysicalLocation slotId);
}
