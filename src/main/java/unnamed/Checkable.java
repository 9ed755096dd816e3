/*
 * Adds a checked-state query to the AlarmListener contract for the types that implement it.
 */
package unnamed;

public interface Checkable extends AlarmListener {
	public boolean isChecked();
}
