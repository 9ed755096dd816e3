package unnamed;

import java.util.EventListener;
import java.util.EventObject;

import javax.swing.event.EventListenerList;

/**
 * Reusable wrapper around an EventListenerList. Handles the common job of
 * keeping track of what listeners should be notified, and letting them be
 * informed when required. Concrete implementations provide the functionality
 * for communicating notifications.
 * <p>
 * All instances of this class have a listener interface class and an event
 * class. Calls with arguments which are not of these types are invalid.
 */

public abstract class ListenerDispatcher
{
   /**
    * Every listener is stored under listenerClass, so each registered entry matches in fireEvent.
    */
   private EventListenerList listeners = new EventListenerList();
   private final Class listenerClass;
   private final Class eventClass;


   /**
    * Construct a new listener dispatcher.
    *
    * @param listenerClass Class of listener which should be notified when
    *                      events occur.
    * @param eventClass Class of event that occur.
    */

   public ListenerDispatcher(final Class listenerClass, final Class eventClass)
   {
      Assertions2.requireNonNull(listenerClass);
      Assertions2.requireNonNull(eventClass);

      this.listenerClass = listenerClass;
      this.eventClass = eventClass;
   }


   /**
    * Add a new listener, which will be notified when events occur.
    *
    * @param listener Listener to notify on event.
    */

   public void addListener(final EventListener listener)
   {
      Assertions2.requireNonNull(listener);
      // Type checks here and in fireEvent run only with assertions enabled.
      assert (this.listenerClass.isInstance(listener));

      // Removing first keeps at most one entry per listener; re-adding moves it to the end of the
      // list, so it is then notified first.
      this.listeners.remove(this.listenerClass, listener);
      this.listeners.add(this.listenerClass, listener);
   }


   /**
    * Remove a listener, which will no longer be notified when events occur.
    *
    * @param listener Listener to stop notifying.
    */

   public void removeListener(EventListener listener)
   {
      Assertions2.requireNonNull(listener);
      assert (this.listenerClass.isInstance(listener));

      this.listeners.remove(this.listenerClass, listener);
   }


   /**
    * Fire an event to all registered listeners.
    *
    * @param event Event to fire
    */

   public void fireEvent(EventObject event)
   {
      assert (this.eventClass.isInstance(event));
      // EventListenerList replaces its array on each add or remove, so listeners added or removed
      // during dispatch do not change this round.
      Object[] list = this.listeners.getListenerList();

      // The array holds class and listener pairs; walking from the end notifies the most recently
      // added listener first.
      for (int count = list.length - 2; count >= 0; count -= 2)
      {
         if (list[count] == this.listenerClass)
         {
            this.dispatch((EventListener)list[count + 1], event);
         }
      }
   }


   /**
    * Deliver an event to a single listener.
    *
    * @param listener Listener to notify.
    * @param event Event to deliver.
    */
   public abstract void dispatch(EventListener listener, EventObject event);
}
