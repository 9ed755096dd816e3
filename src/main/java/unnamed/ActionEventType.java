/*
 * Adapts action events to the shared listener dispatcher: the constructor supplies the listener
 * and event classes, and dispatch casts both before calling actionPerformed.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EventListener;
import java.util.EventObject;

public class ActionEventType extends ListenerDispatcher {

    public ActionEventType() {
        super (ActionListener.class, ActionEvent.class);
    }

    public void dispatch(EventListener listener, EventObject e) {
        ((ActionListener)listener).actionPerformed((ActionEvent) e);
    }

}
