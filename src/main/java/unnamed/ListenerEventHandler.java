/*
 * Dispatcher registered for StatusListener2 and ModelChangeEvent that hands each event to
 * statusChanged. The casts in dispatch rely on the superclass delivering only the classes given to
 * its constructor.
 */
package unnamed;

import java.util.EventListener;
import java.util.EventObject;

public class ListenerEventHandler extends ListenerDispatcher {

    public ListenerEventHandler() {
        super(StatusListener2.class, ModelChangeEvent.class);
    }

    @Override
    public void dispatch(EventListener eventListener, EventObject eventObject) {
        ((StatusListener2)eventListener).statusChanged((ModelChangeEvent)eventObject);
    }
}
