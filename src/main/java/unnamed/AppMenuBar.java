/*
 * Builds a menu bar at construction by adding every item the provider returns, each cast to a
 * menu, in array order.
 */
package unnamed;

import javax.swing.JMenu;
import javax.swing.JMenuBar;

public class AppMenuBar extends JMenuBar
{
    public AppMenuBar(final ItemProvider itemProvider) {
        super();
        Assertions2.requireNonNull(itemProvider);
        final Item[] items = itemProvider.getItems();
        for (int i = 0; i < items.length; ++i) {
            this.add((JMenu)(Object)items[i]);
        }
    }
}
