package unnamed;

import javax.swing.ImageIcon;

/**	Something that will know how to display itself in a list window, status
*	window, or any other way that this type of object is visible to the user.
*/
public interface Displayable extends Comparable
{
	/** Returns a string to be used in the window. May be temporary
	*	or transient dependent on the situation.
	*/
	public String getLabel();
	
	/** Returns a string containing extra-information about this object. May be
	*	temporary or transient
	*/
	public String getTooltip();
	
	/** May be temporary or transient dependent on the situation.
	*/
	public ImageIcon getIcon();
	
	/** A simple key to orient the display.
	*/
	public String getKey();
}
