/*
 * Runs a reference-counted service lifecycle: objects register with an optional listener, the
 * first registration calls begin, and removing the last registered object resets the service and
 * unregisters it from its dependencies. Starting calls start directly, or, when dependencies
 * exist, registers them with a fresh ChangeNotifier tracker and registers this service with each
 * dependency through statusHandler. Tracker events then queue messages, start the service once
 * every unflagged dependency is fully started, or fail it. Listeners hear the outcome through
 * notifier, with queued messages or an empty notice. State fields are guarded by this object's
 * lock, while calls into dependencies, hooks and the notifier happen outside it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class Service implements Identifiable, Change {
    // fields
    private final Notifier notifier = new Notifier(this, null);
    private String name;
    private final Set registered = new HashSet();
    private final Map handlers = new HashMap();
    private final ArrayList dependencies = new ArrayList();
    private ChangeNotifier tracker = new ChangeNotifier();
    private final ServiceStatusListener statusHandler;
    /**
     * active means listeners were notified and refresh may run; started additionally means the
     * service itself is ready, which isFullyStarted combines with its dependencies.
     */
    private boolean active = false;
    private boolean started = false;
    private boolean suspended = false;
    /**
     * Set by the first register and cleared by reset, so after a reset the next registration calls
     * begin again.
     */
    private boolean initialized = false;
    private final ArrayList pendingMessages = new ArrayList();
    private long lastUpdateTime;
    /**
     * Once set, setSuspended can only clear suspension.
     */
    private boolean frozen = false;

    // main
    public Service() {
        this("Unknown");
    }

    public Service(String name) {
        statusHandler = new ServiceStatusListener(this, null);
        setName(name);
    }

    // accessing
    public final synchronized void setName(String name) {
        if (name == null) {
            throw new NullPointerException();
        }
        this.name = name;
        notifier.setName(name);
    }

    // interacting
    public final void register(Object object, EventListener2 listener) {
        // The locals capture state under the lock, and begin or the notifications run after it is
        // released.
        boolean first = false;
        boolean active = false;
        synchronized (this) {
            lastUpdateTime = System.currentTimeMillis();
            addObject(object, listener);
            verifyState();
            if (!initialized) {
                initialized = true;
                first = true;
            }
            active = isActive();
        }
        // Later registrations on an active service only resend current messages or an empty
        // notice; on an inactive one nothing is sent yet.
        if (first) {
            begin();
        } else if (active) {
            flushNotifications();
        }
    }

    public final void unregister(Object object) {
        boolean hasListeners;
        synchronized (this) {
            removeObject(object);
            hasListeners = hasListeners();
        }
        // Reset runs only when no registered object remains.
        if (!hasListeners) {
            reset();
        }
    }

    public final void stop() {
        boolean hasDependencies;
        synchronized (this) {
            hasDependencies = hasDependencies();
        }
        // Dependencies are stopped first, then this service's own onStop hook runs.
        if (hasDependencies) {
            stopDependents();
        }
        onStop();
    }

    public final synchronized boolean isActive() {
        return active;
    }

    public final boolean isFullyStarted() {
        boolean started;
        synchronized (this) {
            started = this.started;
        }
        // The dependency walk takes the lock per step and calls into each dependency outside it.
        return started && allDependenciesReady();
    }

    public final synchronized String getName2() {
        return name;
    }

    // overriding
    public void onPrepare() {
    }

    public void start() {
        activate();
    }

    public void onStopped() {
    }

    public void onStop() {
    }

    // services
    public final synchronized void setSuspended(boolean suspended) {
        // While frozen every call clears suspension; for example setSuspended(true) after init
        // leaves suspended false.
        if (!frozen) {
            this.suspended = suspended;
        } else {
            this.suspended = false;
        }
    }

    public final synchronized boolean isSuspended() {
        return suspended;
    }

    // services
    public final void addDependency(Identifiable listener) {
        addFlaggedDependency(listener, false);
    }

    public final void addFlaggedDependency(Identifiable listener, boolean optional) {
        // flagged dependencies are skipped when checking whether all dependencies are started
        synchronized (this) {
            assert listener != null;
            dependencies.add(new Dependency(this, listener, optional));
        }
    }

    public final void activate() {
        synchronized (this) {
            active = true;
            started = true;
        }
        flushNotifications();
    }

    /**
     * Used by begin for a suspended service: listeners are notified, but isFullyStarted stays
     * false.
     */
    public final void activateNotReady() {
        synchronized (this) {
            started = false;
            active = true;
        }
        flushNotifications();
    }

    public final void failWith(String[] lines) {
        synchronized (this) {
        }
        // Messages go to the notifier first; reset then clears registrations, marks the service
        // inactive and releases dependencies.
        notifier.addMessages(lines);
        reset();
    }

    // storage management
    private synchronized void addObject(Object object, EventListener2 listener) {
        if (object == null) {
            throw new NullPointerException();
        }
        // Registering the same object again replaces its earlier listener instead of adding a
        // second one.
        removeObject(object); // purge exisiting
        registered.add(object);
        // With a null listener the object still counts as registered and keeps the service alive,
        // but receives no notices.
        if (listener != null) {
            notifier.addListener(listener);
            handlers.put(object, listener);
        }
    }

    private synchronized boolean removeObject(Object object) {
        if (object == null) {
            throw new NullPointerException();
        }
        Object listener = handlers.get(object);
        if (listener instanceof EventListener2) {
            notifier.removeListener((EventListener2)listener);
        }
        handlers.remove(object);
        return registered.remove(object);
    }

    private synchronized void clearObjects() {
        registered.clear();
        handlers.clear();
        notifier.clear();
    }

    // collaborating
    private void stopDependents() {
        Iterator i;
        synchronized (this) {
            // The iterator is taken and advanced under the lock step by step, so each dependency's
            // stop is called without holding this lock.
            i = dependencies.iterator();
        }
        while (true) {
            Dependency dependency;
            synchronized (this) {
                if (!i.hasNext()) {
                    return;
                }
                dependency = (Dependency)i.next();
            }
            Identifiable listener = dependency.getListener();
            if (listener != null) {
                listener.stop();
            } else {
                assert false;
            }
        }
    }

    private void notifyDependencies() {
        // A set removes duplicate dependencies, so each listener is registered with the tracker
        // and with this service once.
        Set dependencyList = collectDependencies();
        // A new tracker replaces the old one, which is reset, so each start cycle tracks its own
        // events.
        resetTracker();
        for (Iterator iterator = dependencyList.iterator(); iterator.hasNext();) {
            Object dependency = iterator.next();
            tracker.register(dependency);
        }
        // This service listens to its own tracker, and trackerChanged receives the tracker's
        // events.
        tracker.addListener(this);
        tracker.commit();
        for (Iterator iterator = dependencyList.iterator(); iterator.hasNext();) {
            Identifiable listener = (Identifiable)iterator.next();
            // statusHandler relays each dependency's status events into the current tracker.
            listener.register(this, statusHandler);
        }
    }

    private void resetTracker() {
        if (tracker != null) {
            tracker.reset();
        }
        tracker = new ChangeNotifier();
    }

    private Set collectDependencies() {
        Set dependencyList = new HashSet();
        Iterator i;
        synchronized (this) {
            i = dependencies.iterator();
        }
        while (true) {
            Dependency dependency;
            synchronized (this) {
                if (!i.hasNext()) {
                    return dependencyList;
                }
                dependency = (Dependency)i.next();
            }
            Identifiable listener = dependency.getListener();
            if (listener != null) {
                dependencyList.add(listener);
            } else {
                assert false;
            }
        }
    }

    private void releaseDependencies() {
        Iterator i;
        synchronized (this) {
            i = dependencies.iterator();
        }
        while (true) {
            Dependency dependency;
            synchronized (this) {
                if (!i.hasNext()) {
                    return;
                }
                dependency = (Dependency)i.next();
            }
            Identifiable listener = dependency.getListener();
            if (listener != null) {
                listener.unregister(this);
            } else {
                assert false;
            }
        }
    }

    private synchronized boolean hasMessages() {
        return pendingMessages.size() > 0;
    }

    private synchronized String[] getPendingMessages() {
        String[] messages = new String[pendingMessages.size()];
        messages = (String[])pendingMessages.toArray(messages);
        return messages;
    }

    private synchronized boolean hasDependencies() {
        return dependencies.size() > 0;
    }

    public final synchronized boolean hasListeners() {
        return registered.size() > 0;
    }

    private void beginStart() {
        start();
    }

    /**
     * Reads again: a started service stops being ready, then (once the Refresh that asks for it has asked all
     * the others) starts as when first registered, after its dependencies.
     */
    public void refresh() {
        synchronized (this) {
            // Only an active service refreshes; clearing active here makes a second refresh return
            // early before begin has run.
            if (!active) {
                return;
            }
            active = false;
        }
        // begin runs later on the Swing event thread rather than in the caller's thread.
        javax.swing.SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                begin();
            }
        });
    }

    private void begin() {
        boolean suspended;
        boolean hasDependencies;
        synchronized (this) {
            // Messages from a previous cycle are dropped before a new start.
            pendingMessages.clear();
            suspended = this.suspended;
            hasDependencies = hasDependencies();
        }
        if (!suspended) {
            if (hasDependencies) {
                notifyDependencies();
            } else {
                beginStart();
            }
        } else {
            // A suspended service skips start and its dependencies but still notifies listeners,
            // as active but not started.
            activateNotReady();
        }
    }

    private void reset() {
        boolean hasDependencies;
        synchronized (this) {
            hasDependencies = hasDependencies();
            // After this, hasListeners is false until the next register.
            clearObjects();
            active = false;
            initialized = false;
            started = false;
        }
        if (hasDependencies) {
            releaseDependencies();
        }
        onStopped();
    }

    private void flushNotifications() {
        boolean pendingMessages;
        synchronized (this) {
            pendingMessages = hasMessages();
        }
        if (pendingMessages) {
            // getPendingMessages takes the lock again, so messages queued between the check and
            // this call are included.
            notifier.fire(getPendingMessages());
        } else {
            notifier.fireEmpty();
        }
    }

    private synchronized void queueMessages(String[] messages) {
        addPendingMessages(messages);
    }

    private void checkDependencies() {
        // When every unflagged dependency is fully started, onPrepare runs before start; otherwise
        // the fixed failureLines are reported and the service resets.
        if (allDependenciesReady()) {
            onPrepare();
            beginStart();
        } else {
            verifyState();
            failWith(failureLines);
        }
    }

    private void handleFailure(String[] pendingMessages) {
        failWith(pendingMessages);
    }

    private boolean allDependenciesReady() {
        // iterate through all dependencies; if any unflagged one isn't fully
        // started, return false.
        Iterator i;
        synchronized (this) {
            i = dependencies.iterator();
        }
        while (true) {
            Dependency dependency;
            synchronized (this) {
                if (!i.hasNext()) {
                    return true;
                }
                dependency = (Dependency)i.next();
            }
            // Flagged dependencies are skipped; with no dependencies the loop returns true at
            // once.
            if (!dependency.isFlagged() && !dependency.getListener().isFullyStarted()) {
                return false;
            }
        }
    }

    private String describe() {
        return " service '" + getName2() + "' ";
    }

    public final void trackerChanged(TrackerEvent event) {
        // Type 1 queues messages for the next notice, type 2 checks readiness, type 5 fails with
        // the event's messages, and type 0 is ignored.
        switch (event.getType()) {
            case 0:
                break;
            case 1:
                queueMessages(event.getMessages());
                break;
            case 2:
                checkDependencies();
                break;
            case 5:
                handleFailure(event.getMessages());
                break;
            default:
                assert false : this + describe() + " received unexpected dependant tracker event " + event.getType();
                break;
        }
    }

    // testing
    private void verifyState() {
        // no-op
    }

    // meta
    public final synchronized void addPendingMessages(String[] messages) {
        // Appends in order and keeps duplicates.
        pendingMessages.addAll(Arrays.asList(messages));
    }

    // freezing
    public void init() {
        // Takes effect on the next setSuspended call; a service already suspended stays so until
        // then.
        frozen = true;
    }

    // access for StatusListener
    public static ChangeNotifier trackerOf(Service service) {
        // Gives whichever tracker is current, so events reach the one made by the latest
        // notifyDependencies.
        return service.tracker;
    }

    public static String describeOf(Service service) {
        return service.describe();
    }

    public static void verifyStateOf(Service service) {
        service.verifyState();
    }

    // utility
    public static final String[] failureLines;
    static {
        failureLines = new String[]{"Internal software failure:", "", "- A required service was not available."};
    }
}
