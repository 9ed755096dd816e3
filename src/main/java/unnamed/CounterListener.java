package unnamed;

/**
 * Takes the tributary count and the tributary type of a card.
 */
public interface CounterListener {
    void onSlotChanged(int count);

    CapacitySetting getRole();

    void setRole(CapacitySetting type);
}
