/*
 * Read access to a mode and a slot array, plus lookup of a slot by name.
 */
package unnamed;

public interface SlotHolder extends BaseSettings, Identifiable {
    ConfigSpec getMode();

    PhysicalLocation[] getSlots();

    PhysicalLocation findSlot(String name);
}
