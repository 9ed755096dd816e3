package unnamed;

import java.util.EventListener;
import java.util.EventObject;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Invokes list selection listeners.
 */
public class ListSelectionDispatcher
    extends ListenerDispatcher
{
    /**
     * Creates a list selection dispatcher.
     */
    public ListSelectionDispatcher()
    {
        // These classes must match the casts in dispatch, or dispatch throws ClassCastException.
        super(ListSelectionListener.class, ListSelectionEvent.class);
    }

    /**
     * Passes the event to the listener.
     */
    public void dispatch(EventListener r, EventObject e)
    {
        ((ListSelectionListener) r).valueChanged((ListSelectionEvent) e);
    }
}
