/*
 * Renders alarm tree nodes so that monitored alarms which changed state since the last history
 * reset show a "changed" LED icon and tooltip, chosen by whether the alarm is active. Every alarm
 * node also gets an accessible description encoding its state. The two extra icons are loaded from
 * class path resources on the first render and reused afterwards.
 */
package unnamed;

import java.awt.Component;

import javax.accessibility.AccessibleContext;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTree;

public class AlarmTreeCellRenderer2 extends AlarmTreeCellRenderer
{
    /** Non-null if built.*/
    public Icon activeIcon2 = null;
    
    /** Non-null if built.*/
    public Icon inactiveIcon2 = null;
    
    /**
     * Creates the renderer.
     * 
     * @param monitored true if alarms are monitored
     */
    public AlarmTreeCellRenderer2(boolean monitored)
    {
        super(monitored);
    }

    /** 
     * @see javax.swing.tree.DefaultTreeCellRenderer#getTreeCellRendererComponent
     */
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean isSelected, boolean isExpanded, boolean isLeaf, int row, boolean hasFocus)
    {
        // The superclass renders first, so the icon and tooltip set below replace its choices only
        // for changed alarms.
        super.getTreeCellRendererComponent(tree, value, isSelected, isExpanded, isLeaf, row, hasFocus);
        if (value instanceof AlarmNode)
        {
            OrderedItem alarm = ((AlarmNode) value).getItem();
            // Ensures both changed icons are set before either may be applied.
            loadIcons();
            
            // Unmodified alarms, or any alarm when not monitored, keep the icon and tooltip from
            // the superclass.
            if (this.monitored 
                && alarm.isModified())
            {
                if (alarm.isSelected())
                {
                    setIcon(this.activeIcon2);
                    setToolTipText("Alarm is active (and has changed state since last history reset)");
                }
                else
                {
                    setIcon(this.inactiveIcon2);
                    setToolTipText("Alarm is inactive (and has changed state since last history reset)");
                }
            }
            // Set for every alarm node; for example a selected, unmodified alarm named pump gives
            // "1:0:pump".
            String state = formatState(alarm);
            AccessibleContext context = getAccessibleContext();
            context.setAccessibleDescription(state);
        }
            
        return this;
    }

    /**
     * @param alarm non-null
     * @return i.e. 0:1:<name> = inactive and has changed
     */
    private String formatState(OrderedItem alarm)
    {
        // Joins the selected flag, the modified flag and the name with colons, each flag as 1 or
        // 0.
        StringBuffer b = new StringBuffer();
        if (alarm.isSelected())
        {
            b.append("1");
        }
        else
        {
            b.append("0");
        }
        b.append(":");
        if (alarm.isModified())
        {
            b.append("1");
        }
        else
        {
            b.append("0");
        }
        b.append(":");
        b.append(alarm.getName());
        return b.toString();
    }
    
    /**
     * Loads the super class icons and the icons for changed alarms.
     */
    public void loadIcons()
    {
        super.loadIcons();
        
        // Both icons are reloaded when either is missing, so once both are set no further loading
        // happens.
        if (this.activeIcon2 == null
            || this.inactiveIcon2 == null)
        {
            ClassLoader loader = getClass().getClassLoader();
            this.activeIcon2 = new ImageIcon(loader.getResource("led_active_changed.gif"));
            this.inactiveIcon2 = new ImageIcon(loader.getResource("led_inactive_changed.gif"));
        }
    }
}
