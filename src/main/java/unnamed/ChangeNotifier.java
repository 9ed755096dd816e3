package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.EventListenerList;

/**
 * Tracks some changes.
 */
public final class ChangeNotifier {

    /** Listeners list. Initial value non-null. @invariant not null */
    private final EventListenerList listeners = new EventListenerList();

    /** The event we share to reduce object creation. @invariant not null */
    private final TrackerEvent event = new TrackerEvent(this);

    /** Number of changes expected. Initial value =0. */
    private int count;

    /**
     * Changes taken at the last commit that are still outstanding. Initial value non-null. @invariant not null
     */
    private List snapshot = new ArrayList();

    /**
     * List of changes to register next commit. Initial value non-null.
     * 
     * @invariant not null
     */
    private List registered = new ArrayList();

    /**
     * Construct a change tracker.
     */
    public ChangeNotifier() {
        // A fresh tracker starts with count 0 and no listeners, so reset only clears empty state
        // here.
        this.reset();
    }

    /**
     * Add a change to the pending list.
     * 
     * @param obj The change's corresponding object.
     * @pre obj != null
     */
    public void register(Object obj) {
        // Null is rejected before the lock, so count never counts a change that was not added.
        if (obj == null) {
            throw new NullPointerException();
        }
        synchronized (this) {
            // count and registered change together under the lock so that pendingCount and
            // isComplete see matching values.
            ++this.count;
            this.registered.add(obj);
        }
    }

    /**
     * Start tracking changes. Any changes currently registered will be discarded and all listeners
     * removed.
     */
    public void reset() {
        synchronized (this) {
            this.count = 0;
            // The last commit's snapshot survives a reset; only the pending registrations are
            // dropped.
            this.registered.clear();
        }
        this.removeAllListeners();
    }

    /**
     * Replaces snapshot with the registered changes so that we can track them, and notifies the
     * listeners.
     */
    public void commit() {
        synchronized (this) {
            // The snapshot is a copy, so changes registered after this commit do not become
            // outstanding until the next commit.
            this.snapshot = new ArrayList(this.registered);
        }
        this.fireChanged();
        // With nothing outstanding, listeners get a changed event followed by a done event. Unlike
        // finish, this keeps the listeners registered.
        if (this.isComplete()) {
            this.fireDone();
        }
    }

    /**
     * @return Are no committed changes outstanding?
     */
    public synchronized boolean isComplete() {
        // Complete when the snapshot is empty. For example, count 3 with 1 outstanding gives
        // pendingCount 2, which is not complete.
        return this.pendingCount() == this.count;
    }

    /**
     * @return Expected number of changes.
     */
    public synchronized int getCount() {
        return this.count;
    }

    /**
     * Add a listener, replacing an earlier registration of the same listener.
     * 
     * @param listener Interested party.
     */
    public synchronized void addListener(Change listener) {
        // Removing first means a listener added twice is still notified only once.
        this.listeners.remove(Change.class, listener);
        this.listeners.add(Change.class, listener);
    }

    /**
     * Inform the listeners that the change tracker has been cleared and remove the listeners.
     */
    public void clearAndNotify() {
        this.fireReset();
        this.removeAllListeners();
    }

    /**
     * Report the given errors to the listeners and remove the listeners.
     * 
     * @param errors Errors encountered during commit operation.
     */
    public void commitErrors(String[] errors) {
        this.fireErrors(errors);
        this.removeAllListeners();
    }

    /**
     * Marks a change as done and notifies the listeners; once all changes are done, the listeners
     * are removed.
     */
    public void unregister(Object originator) {
        // An originator that is not in the snapshot is ignored and fires no event. List.remove
        // drops one occurrence, so a change registered twice must be unregistered twice.
        if ((!this.removeSnapshot(originator))) {
            return;
        }
        this.finishIfComplete();
    }

    /**
     * Clears the commit snapshot and notifies listeners of the new status. This call also removes all
     * listeners.
     */
    public void clearSnapshot() {
        this.snapshot.clear();
        this.fireChanged();
        // After clearing, pendingCount equals count, so finish sends the done event and drops the
        // listeners.
        this.finish();
    }

    /**
     * Marks a change as done, passing the given messages to the listeners; once all changes are
     * done, the listeners are removed.
     * 
     * @param originator The change originator.
     * @param errors Messages about the change.
     */
    public void unregisterMessages(Object originator, String[] errors) {
        if ((!this.removeSnapshot(originator))) {
            return;
        }
        this.applyAndFinish(errors);
    }

    /*##################################
     *#            Listeners           #
     *##################################*/

    /**
     * Broadcast the given TrackerEvent to all listeners.
     * 
     * @param trackerEvent Event to broadcast.
     */
    private void dispatch(TrackerEvent trackerEvent) {
        final Object[] copy;
        synchronized (this) {
            // The listener array is read under the lock, but listeners are called outside it. A
            // callback can therefore add or remove listeners without changing this iteration.
            copy = this.listeners.getListenerList();
        }
        // The array holds (class, listener) pairs. Walking from the end notifies the most recently
        // added listener first.
        for (int i = copy.length - 2; i >= 0; i -= 2) {
            if (copy[i] == Change.class) {
                ((Change) copy[i + 1]).trackerChanged(trackerEvent);
            }
        }
    }

    /**
     * Inform the listener that something succeeded.
     */
    private void fireChanged() {
        // One shared event object is filled for every notification. A listener must not keep it,
        // because the next fire overwrites its fields. Types used: 0 changed, 1 updated with
        // messages, 2 done, 4 reset, 5 errors.
        synchronized (this) {
            event.setPending(this.pendingCount());
            event.setCount(this.count);
            event.setType(0);
            event.setMessages(null);
        }
        this.dispatch(event);
    }

    /**
     * Inform the listener that something succeeded and all are done.
     */
    private void fireDone() {
        synchronized (this) {
            event.setPending(this.pendingCount());
            event.setCount(this.count);
            event.setType(2);
            event.setMessages(null);
        }
        this.dispatch(event);
    }

    /**
     * Inform the listener that something succeeded, including any messages.
     */
    private void fireUpdated(String[] messages) {
        synchronized (this) {
            event.setPending(this.pendingCount());
            event.setCount(this.count);
            event.setType(1);
            event.setMessages(messages);
        }
        this.dispatch(event);
    }

    /**
     * Inform the listener that the Tracker has been cleared.
     */
    private void fireReset() {
        synchronized (this) {
            event.setPending(this.pendingCount());
            event.setCount(this.count);
            event.setType(4);
            event.setMessages(null);
        }
        this.dispatch(event);
    }

    /**
     * Inform the listener that the commit operation failed.
     * 
     * @param messages All the messages that need to be displayed
     */
    private void fireErrors(String[] messages) {
        synchronized (this) {
            event.setPending(this.pendingCount());
            event.setCount(this.count);
            event.setType(5);
            event.setMessages(messages);
        }
        this.dispatch(event);
    }

    /**
     * Remove all listeners.
     */
    private synchronized void removeAllListeners() {
        // getListeners returns a separate array, so removing entries while looping over it is
        // fine.
        Change[] registered = this.listeners.getListeners(Change.class);
        for (int i = 0; i < registered.length; ++i) {
            this.listeners.remove(Change.class,
                    registered[i]);
        }
    }

    /**
     * Notify the listeners, and finish if no committed changes are outstanding.
     */
    private void finishIfComplete() {
        this.fireChanged();
        if (this.isComplete()) {
            this.finish();
        }
    }

    /**
     * Return how many of the expected changes are no longer outstanding.
     * 
     * @return Number of expected changes minus outstanding ones.
     */
    private synchronized int pendingCount() {
        // For example, count 5 with 2 still in the snapshot returns 3.
        return this.count - this.snapshot.size();
    }

    /**
     * Pass the messages to the listeners, notify them, and finish if no committed changes are
     * outstanding.
     */
    private void applyAndFinish(String[] messages) {
        // The updated event carrying the messages is sent before the plain changed event.
        this.fireUpdated(messages);
        this.finishIfComplete();
    }

    /**
     * Remove the originator from the snapshot.
     * 
     * @param originator The originator to remove from the snapshot.
     * @return Was the originator in the snapshot?
     */
    private synchronized boolean removeSnapshot(Object originator) {
        return (this.snapshot.remove(originator));
    }

    /**
     * Tell the listeners that all are done, then remove all listeners.
     */
    private void finish() {
        // The done event is sent before the listeners are removed, so they still receive it.
        this.fireDone();
        this.removeAllListeners();
    }

}
