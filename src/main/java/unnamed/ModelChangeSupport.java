/*
 * Keeps a list of ChangeListener2 objects and delivers either a stored default event or a given
 * one to each. The default event is built from a source and a name; the no-argument constructor
 * uses this object and a fixed name.
 */
package unnamed;

import javax.swing.event.EventListenerList;

public class ModelChangeSupport {
   private EventListenerList listeners = new EventListenerList();
   private EventAttributes currentEvent = null;

   public ModelChangeSupport() {
      this.setSource(this, "DefaultModelChangeEvent");
   }

   public ModelChangeSupport(Object source, String name) {
      this.setSource(source, name);
   }

   public final void setSource(Object source, String name) {
      this.currentEvent = new EventAttributes(source, name);
   }

   public void addListener(ChangeListener2 listener) {
      Assertions2.requireNonNull(listener);
      // Removing before adding keeps each listener registered once; re-adding moves it to the end
      // of the list.
      this.listeners.remove(ChangeListener2.class, listener);
      this.listeners.add(ChangeListener2.class, listener);
   }

   public void removeListener(ChangeListener2 listener) {
      Assertions2.requireNonNull(listener);
      this.listeners.remove(ChangeListener2.class, listener);
   }

   public void fireChange() {
      if (!assertionsDisabled && this.currentEvent == null) {
         throw new AssertionError();
      } else {
         this.fire(this.currentEvent);
      }
   }

   // Notifies listeners, last registered first.
   public void fire(EventAttributes event) {
      if (!assertionsDisabled && event == null) {
         throw new AssertionError();
      } else {
         Object[] listenerList = this.listeners.getListenerList();

         // The list holds class and listener pairs, so stepping back two at a time from the last
         // pair visits each listener once.
         for(int i = listenerList.length - 2; i >= 0; i -= 2) {
            if (listenerList[i] == ChangeListener2.class) {
               ((ChangeListener2)listenerList[i + 1]).onChange(event);
            }
         }

      }
   }

   public static final boolean assertionsDisabled;

   static {
      assertionsDisabled = !ModelChangeSupport.class.desiredAssertionStatus();
   }
}
