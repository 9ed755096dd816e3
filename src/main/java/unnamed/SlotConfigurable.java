package unnamed;

/**
 * Takes the terminal's configuration and slots.
 */
public interface SlotConfigurable {
    void setMode(ConfigSpec mode);

    void setSlots(PhysicalLocation[] slots);
}
