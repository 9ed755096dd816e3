/*
 * Adapts ListenerDispatcher to navigation listeners by casting each listener and event and calling
 * onStateChanged.
 */
package unnamed;

import java.util.EventListener;
import java.util.EventObject;

public class StateChangedForwarder extends ListenerDispatcher
{
	public StateChangedForwarder()
	{
		super(NavListener.class, StateChangedEvent.class);
	}

	public void dispatch(EventListener listener, EventObject event)
	{
		NavListener l = (NavListener)listener;
		StateChangedEvent e = (StateChangedEvent)event;
		
		l.onStateChanged(e);
	}
}
