/*
 * Renders alarm entries in a JTree. The default renderer first applies selection and focus
 * styling. Each AlarmNode then gets its label as text and one of three LED icons with a matching
 * tooltip. With monitored false, every alarm node shows the unavailable icon whatever its state;
 * otherwise the node's active flag chooses the active or inactive icon. Other values keep the
 * default rendering.
 */
package unnamed;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class AlarmTreeCellRenderer extends DefaultTreeCellRenderer {

    public final boolean monitored;
    public Icon unavailableIcon = null;
    public Icon activeIcon = null;
    public Icon inactiveIcon = null;

    public AlarmTreeCellRenderer(final boolean monitored) {
        this.monitored = monitored;
    }

    public Component getTreeCellRendererComponent(final JTree tree, final Object value, final boolean sel, final boolean expanded, final boolean leaf,
                                                  final int row, final boolean hasFocus) {
        super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
        if (value instanceof AlarmNode) {
            final AlarmNode node = (AlarmNode) value;

            loadIcons();
            setText(node.getLabel());
            if (!monitored) {
                setIcon(unavailableIcon);
                setToolTipText("Alarm status is unavailable");
            } else if (node.isActive()) {
                setIcon(activeIcon);
                setToolTipText("Alarm is active");
            } else {
                setIcon(inactiveIcon);
                setToolTipText("Alarm is inactive");
            }
        }
        return this;
    }

    public void loadIcons() {
        // If any icon is null, all three are reloaded from the class path; after the first load,
        // this check is all each call costs.
        if (activeIcon == null || inactiveIcon == null || unavailableIcon == null) {
            final ClassLoader classLoader = getClass().getClassLoader();
            unavailableIcon = new ImageIcon(classLoader.getResource("led_unavailable.gif"));
            activeIcon = new ImageIcon(classLoader.getResource("led_active.gif"));
            inactiveIcon = new ImageIcon(classLoader.getResource("led_inactive.gif"));
        }
    }
}
