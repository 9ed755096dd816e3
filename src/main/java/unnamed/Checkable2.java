/*
 * Adds a checked-state query to the combined BaseSettings and Identifiable contracts.
 */
package unnamed;

public interface Checkable2 extends BaseSettings, Identifiable {
   boolean isChecked();
}
