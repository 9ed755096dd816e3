/*
 * Maps popup visibility onto the selector's display: opening deactivates it, while cancelling or
 * hiding reactivates it. Each call also resyncs the model's secondary cursor through
 * setDisplayActive.
 */
package unnamed;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

public class PopupListener implements PopupMenuListener {

    private final DropDownSelector owner;

    PopupListener (DropDownSelector owner) {
        this.owner = owner;
    }

    public void popupMenuCanceled(PopupMenuEvent e) {
        owner.setDisplayActive(true);
    }

    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        owner.setDisplayActive(true);
    }

    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        owner.setDisplayActive(false);
    }

}
