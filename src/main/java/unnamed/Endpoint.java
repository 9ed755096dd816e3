/*
 * Identifiable settings item with a capacity role that can be read and set, and an index.
 */
package unnamed;

public interface Endpoint extends Identifiable, BaseSettings {
    CapacitySetting getRole();

    void setRole(CapacitySetting role);

    int getIndex();
}
