/*
 * Reads and sets a boolean selection flag on an object.
 */
package unnamed;

public interface Selectable2 {
	boolean isSelected();
	void setSelected( boolean selected );	
}
