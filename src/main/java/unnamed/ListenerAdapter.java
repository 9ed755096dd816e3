/*
 * Dispatcher that delivers ModelKeysEvent objects to ModelKeysListener instances through
 * ListenerDispatcher.
 */
package unnamed;

import java.util.EventListener;
import java.util.EventObject;

public class ListenerAdapter extends ListenerDispatcher {
    public static Class listenerClass;
    public static Class eventClass;

    public ListenerAdapter() {
        // Both classes are looked up by name on first use and cached in the static fields for
        // later instances.
        super(listenerClass == null ? (listenerClass = classFor("unnamed.ModelKeysListener")) : listenerClass, eventClass == null ? (eventClass = classFor("unnamed.ModelKeysEvent")) : eventClass);
    }

    public void dispatch(EventListener eventListener, EventObject eventObject) {
        ((ModelKeysListener) eventListener).onChanged((ModelKeysEvent) eventObject);
    }

    public static Class classFor(String str) {
        try {
            return Class.forName(str);
        } catch (ClassNotFoundException e) {
            // A missing class becomes a NoClassDefFoundError, with the lookup failure kept as its
            // cause.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
