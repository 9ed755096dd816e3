package unnamed;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTree;

/*******************
 * Tree cell renderer for alarm nodes that tells apart these states:
 * <ul>
 *   <li>the alarm is in alarm</li>
 *   <li>the alarm is out of alarm</li>
 *   <li>the alarm status is unavailable</li>
 * </ul>
 * Selected nodes get an icon and a tooltip for each state;
 * unselected nodes get only a tooltip.
 * 
 * activeIcon = in alarm and unselected
 * unavailableIcon = unavailable status and unselected
 * inactiveIcon = out of alarm and unselected
 */
public class AlarmTreeCellRenderer3 extends AlarmTreeCellRenderer {
	
	/**
	 * Icons for selected nodes; the unselected ones are inherited fields. loadIcons fills all six
	 * together.
	 */
	private Icon unavailableSelectedIcon = null;
	private Icon activeSelectedIcon = null;
	private Icon inactiveSelectedIcon = null;

	/**
	 * Constructor
	 * @param monitored whether the alarm status is available
	 */
	public AlarmTreeCellRenderer3(boolean monitored) {
		super(monitored);
	}

	public Component getTreeCellRendererComponent(JTree tree, Object value,
			boolean selected, boolean expanded, boolean leaf, int row,
			boolean hasFocus) {
		
		// The base renderer runs first, so the icons and tooltips set below replace what it chose.
		// Unselected nodes keep the base renderer's icon; only their tooltip changes.
		super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);

		if (value instanceof AlarmNode) {
			AlarmNode node = (AlarmNode)value;	
			loadIcons();									
		
			if (node.isSelected()) {
				
				// monitored is checked before node state, so an unmonitored renderer never shows
				// the active or inactive state.
				if (! monitored )  {
					this.setIcon(unavailableSelectedIcon); 
					this.setToolTipText("Alarm is selected (alarm status is unavailable)");			
					
				}	else if (node.isActive()){
					
					this.setIcon(activeSelectedIcon);
					this.setToolTipText("Alarm is selected (alarm is currently active)");
				}
				
				else {
					this.setIcon(inactiveSelectedIcon);					
					this.setToolTipText("Alarm is selected (alarm is currently inactive)");										
				}
				
			} 
			
			else {
				
				if (! monitored )  {
					this.setToolTipText("Alarm is not selected (alarm status is unavailable)");				
				}
				
				else if( node.isActive() ) {
					this.setToolTipText("Alarm is not selected (alarm is currently active)");
				}				
				
				else {
					this.setToolTipText("Alarm is not selected (alarm is currently inactive)");										
				}
			
			}	
			
		}
		
		return this;
	}

	
	public void loadIcons() {
		
		// If any one of the six icons is still null, all six are reloaded, so the group is always
		// replaced as a whole.
		if (!
				( 
						this.activeIcon != null && 
						this.inactiveIcon != null &&  
						this.activeSelectedIcon != null && 
						this.inactiveSelectedIcon != null &&
						this.unavailableIcon != null && 
						this.unavailableSelectedIcon != null  
			)) {
				
			// Icons are looked up by file name through this class's class loader.
			ClassLoader loader = this.getClass().getClassLoader();
			
			unavailableIcon = new ImageIcon(loader.getResource("led_unavailable_unselected.gif"));
			unavailableSelectedIcon = new ImageIcon(loader.getResource("led_unavailable_selected.gif"));
			activeIcon = new ImageIcon(loader.getResource("led_active_unselected.gif"));
			activeSelectedIcon = new ImageIcon(loader.getResource("led_active_selected.gif"));
			inactiveIcon = new ImageIcon(loader.getResource("led_inactive_unselected.gif"));
			inactiveSelectedIcon = new ImageIcon(loader.getResource("led_inactive_selected.gif"));
			
		}		
		
	}
	
}
