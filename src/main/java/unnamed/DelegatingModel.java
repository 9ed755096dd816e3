/*
 * Forwards level operations to a delegate LevelSetting and re-broadcasts the delegate's events to
 * its own listeners. setDelegate registers this model with the delegate, whose events come back
 * through fireEvent. setLevel runs the subclass's prepare first and then requires a delegate,
 * throwing IllegalStateException without one, whereas reset does nothing and getLabel returns an
 * empty string when no delegate is set.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class DelegatingModel implements LevelSetting, Notifier2 {
    private LevelSetting delegate;
    private List listeners = new ArrayList();

    public void setLevel(int level_) {
        prepare();
        requireDelegate().setLevel(level_);
    }

    public abstract void prepare();

    public void reset() {
        if (!hasDelegate())
            return;
        requireDelegate().reset();
    }

    public String getLabel() {
        if (!hasDelegate())
            return "";
        return requireDelegate().getLabel();
    }

    public void setDelegate(LevelSetting modulation_) {
        delegate = modulation_;
        // Passing null throws NullPointerException here, after the field has already been set.
        delegate.addListener(this);
    }

    private boolean hasDelegate() {
        return (delegate != null);
    }

    private LevelSetting requireDelegate() {
        if (!hasDelegate())
            throw new IllegalStateException("Delegate not yet created");
        return delegate;
    }

    public void addListener(Notifier2 listener_){
        Assertions2.requireNonNull(listener_);
        listeners.add(listener_);
    }

    public void removeListener(Notifier2 listener_) {
        Assertions2.requireNonNull(listener_);
        listeners.remove(listener_);
    }

    // Re-sends the delegate's event with this model as source and label.
    public void fireEvent(Event event_) {
        Event event = new Event(this, getLabel(),
                                         event_.getCode(), event_.getArgs());
        for(int i = 0; i < listeners.size(); ++i)
           ((Notifier2)listeners.get(i)).fireEvent(event);
    }   

   
}
