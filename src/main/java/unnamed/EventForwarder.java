/*
 * Registers with its dispatcher base for LinkEventListener and StatusEvent, and delivers each
 * event by casting both and calling onStatusEvent.
 */
package unnamed;

import java.util.EventListener;
import java.util.EventObject;

// passes status events on to link event listeners
public class EventForwarder extends ListenerDispatcher {
    public EventForwarder() {
        super( LinkEventListener.class, StatusEvent.class );
    }

    public void dispatch( EventListener listener, EventObject event ) {
        ( ( LinkEventListener ) listener ).onStatusEvent( ( StatusEvent ) event );
    }
}
