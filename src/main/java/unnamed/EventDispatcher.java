/*
 * Routes progress events to listeners. The superclass is given the listener and event classes, and
 * dispatch casts both before calling onProgressUpdate, which throws ClassCastException for other
 * types.
 */
package unnamed;

import java.util.EventListener;
import java.util.EventObject;

public class EventDispatcher extends ListenerDispatcher {
  // Constructor
  public EventDispatcher() {
    super(ProgressListener.class, ProgressEvent.class);
  }

  // Notifies a listener
  public void dispatch(EventListener listener, EventObject event) {
    ProgressListener pmListener = (ProgressListener) listener;
    ProgressEvent pmEvent = (ProgressEvent) event;
    pmListener.onProgressUpdate(pmEvent);
  }
}
