/*
 * Builds the logical components from the PairingRuleSource, filtered by the PairingFilter, and
 * holds them in a ComponentTree. It attaches listeners to each component through a
 * ListenerRegistry whose progress a ScreenTracker reports. start() rebuilds only when the rule
 * count or the set of protected pairs has changed, and always subscribes afterwards; the tracker's
 * outcome then completes or fails the base start. Protection events from the SignalRouter lead to
 * resubscribe(), whose outcome publishes the changed pairs to the registered MigrationCallbacks
 * instead. The generation counter rises on each rebuild and each component change and is reported
 * by getVersion().
 */
package unnamed;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Holds the logical component tree built from the logical
 * configuration and the protection pairs, and keeps the
 * subscriptions of its components current.
 */

public class LogicalComponentContainer extends BaseFrame implements CircuitView {

    private final ComponentTree tree = new ComponentTree();

    private final PairingFilter protection;
    private final SignalRouter subscriber;

    private Selectable [] components = null;
    /**
     * MigrationCallbacks that receive pair migrations in publishPairs(); because this is a
     * HashSet, adding an equal callback again has no effect.
     */
    private Set listeners2 = new HashSet();

    /**
     * Pairs last published; start() and onProtectionChanged() compare this set with a fresh
     * collectPairs() to detect changes, and only publishPairs() replaces its contents.
     */
    private final Set pairs = new HashSet();
    /**
     * Added to every component in subscribeWith() and removed in unsubscribeComponents(); each
     * component change bumps generation before listeners are notified.
     */
    private final ChangeListener2 listener =
        new ChangeListener2() {
            public void onChange(EventAttributes evt) {
                generation++;
                fireUpdate();
            }
    };
    /**
     * Set to null by unsubscribeComponents() and replaced by a new registry on every
     * subscribeWith().
     */
    private ListenerRegistry subscription =
        new ListenerRegistry(this);
    /**
     * Replaced on each subscribeWith() after the previous tracker has been cancelled.
     */
    private ScreenTracker subscriptionQueue = new ScreenTracker();
    private final ListenerEventHandler eventBus =
        new ListenerEventHandler();
    private boolean dirty = false;

    private PairingRuleSource logicalConfig;
    /**
     * Rule count at the last rebuild; the initial -1 makes the first start() rebuild unless
     * getRuleCount() itself returns -1.
     */
    private int lastConfigId = -1;
    /**
     * Raised by each subscribeComponents() and by each change reported to listener; read through
     * getVersion().
     */
    private int generation = 0;

    public LogicalComponentContainer(
        String id,
        PairingRuleSource config,
        SignalRouter sub,
        PairingFilter protection) {
        super(id);

        // All three collaborators are checked before anything is stored or registered as a
        // dependency.
        Assertions2.requireNonNull(config, sub, protection);

        logicalConfig = config;
        this.subscriber = sub;
        this.protection = protection;

        addDependency(logicalConfig);
        addDependency(subscriber);
        addDependency(this.protection);
        init();

        addChild(subscriber); // for protection changes!

        setUp();
    }

    private void setUp() {
    }

/**** OBSERVABLE INTERFACE ****/

    public void addStatusListener(StatusListener2 o) {
        eventBus.addListener(o);
    }

    public void addMigrationCallback(MigrationCallback s) {
        Assertions2.requireNonNull(s);
        listeners2.add(s);
    }

/**** TREE METHODS ****/

    public Selectable [] getSelectables() {
        // Each tree accessor first passes through the synchronized ensureSubscribed(), so it waits
        // for any thread that holds this object's monitor.
        ensureSubscribed();
        return(tree.getComponents());
    }

    public Selectable findSelectable(String s) {
        ensureSubscribed();
        return(tree.find(s));
    }

    public ConnectionEndpoint [] getItems() {
        ensureSubscribed();
        return(tree.getNodes());
    }

    public ConfigurableInterface [] getConfigurables() {
        ensureSubscribed();
        return(tree.getGroups());
    }

    public int getVersion() {
        return(generation);
    }

/**** TASKBASE METHODS ****/

    private void unsubscribeComponents() {

        logMessage("Unscribing logical components");

        // The tracker is always cancelled, but detaching and listener removal run only while a
        // subscription exists, so a second call in a row skips them.
        subscriptionQueue.cancel();

        if(subscription != null) {
            subscription.detachAll();
            subscription = null;
            // Listener removal reads the tree before any rebuild; resubscribe() keeps this true by
            // unsubscribing before it rebuilds.
            Selectable [] ts = getSelectables();
            for(int i = 0; i < ts.length; i++) {
                ((BaseSettings)ts[i]).removeListener(listener);
            }
        }
    }

    /**
     * Subscriptions are torn down before the base class handles the stop.
     */
    public void onStopped() {
        unsubscribeComponents();
        super.onStopped();
    }

    public void start() {

        // For example, if the rule count equals lastConfigId and collectPairs() equals pairs, the
        // tree is kept and only the subscription below is redone; either difference rebuilds the
        // tree and fires an update.
        if (isConfigChanged() || pairsChanged()) {

            logRebuild("rebuild REQUIRED for logical components");

            subscribeComponents();

            fireUpdate();

        }

        else { // don't bother rebuilding ...
            logRebuild("rebuild NOT REQUIRED for logical components");
        }

        // Checked again after the rebuild because subscribeComponents() does not touch pairs;
        // publishPairs() then migrates the callbacks and stores the new set.
        if(pairsChanged()) {
            publishPairs();
        }

        // Outcomes of this subscription go to handleSubscriptionEvent(), which completes or fails
        // the base start.
        subscribeWith(new Change() {
            public void trackerChanged(TrackerEvent evt) {
                handleSubscriptionEvent(evt);
            }
        });

    }

    /**
     * Only the rule count is compared, so a configuration edit that keeps the same count is not
     * seen as a change.
     */
    private boolean isConfigChanged() {
        return lastConfigId != logicalConfig.getRuleCount();
    }

    /**
     * Filters the rules into components and records the rule count. It makes each component's
     * source change re-fire as a COMPONENT_CHANGED event from this container, then replaces the
     * tree contents and bumps generation.
     */
    private void subscribeComponents() {

        Selectable [] ts = protection.filterPairs(logicalConfig.getRules());
        String s = protection.getRemovalReport();

        lastConfigId = logicalConfig.getRuleCount();

        // The removal report is queued as a pending message only when the filter produced one.
        if(s != null) addPendingMessages(new String [] { s });

        for(int i = 0; i < ts.length; i++) {
            ts[i].setSource(new ChangeListener2() {
                public void onChange(EventAttributes evt) {
                    ModelChangeEvent evt2 = new ModelChangeEvent(
                        LogicalComponentContainer.this,
                        ChangeType.COMPONENT_CHANGED,
                        evt.getSource());
                    eventBus.fireEvent(evt2);
                }
            });
        }

        tree.setComponents(Arrays.asList(ts));
        generation++;
    }

    private void logRebuild(String msg) {
    }

    /**
     * Returns one value object for each path that the subscriber supports and that resolves to
     * itself; two such paths whose statuses share an equal location, circuit and unit collapse
     * into one set element.
     */
    private Set collectPairs() {
        Set s = new HashSet();

        PhysicalLocation [] locations = subscriber.getAllPaths();

        for(int i = 0; i < locations.length; i++) {

            if(subscriber.supportsPath(locations[i]) == false) {
                continue;
            }

            // Compared by identity, so a path whose resolve() returns a different object, even an
            // equal one, is skipped.
            if(subscriber.resolve(locations[i]) != locations[i]) {
                continue;
            }

            // Declared final so the local class's instance initializer can read it.
            final RangeParameter status = subscriber.getStatus(locations[i]);

            // equal only to other pairs with the same location, circuit and unit
            class ProtectedPair implements ValueProvider {

                private final PhysicalLocationPair location;
                private final Circuit circuit;
                private final CommunicationMode unit;

                {
                    // Reads the three fields once, at construction, from the status captured for
                    // the current path.
                    Assertions2.requireNonNull(status);

                    location = status.getTimeSource();
                    circuit = status.getSourceValue();
                    unit = status.getUnit();
                }

                public PhysicalLocationPair getTimeSource() {
                    return(location);
                }

                public Circuit getSourceValue() {
                    return(circuit);
                }

                public boolean equals(Object o) {
                    if(this == o) {
                        return(true);
                    }

                    if((o instanceof ProtectedPair) == false) {
                        return(false);
                    }

                    final ProtectedPair o1 = (ProtectedPair)o;

                    if(circuit.equals(o1.circuit) == false) {
                        return(false);
                    }

                   if(location.equals(o1.location) == false) {
                        return(false);
                    }

                    if(unit.equals(o1.unit) == false) {
                        return(false);
                    }

                    return(true);
                }

                /**
                 * Uses exactly the fields that equals() compares, so pairs that are equal hash
                 * alike.
                 */
                public int hashCode() {
                    return(
                        29*(29*location.hashCode() + circuit.hashCode()) +
                        unit.hashCode());
                }
            }

            s.add(new ProtectedPair());
        }

        return(s);
    }

    /**
     * Types 2 and 3 complete the base start and announce TRUE, with type 3 first queuing the
     * tracker's messages; types 4 and 5 fail the start with those messages. Any other type except
     * 0 and 1 cancels the tracker and logs, but neither completes nor fails the start.
     */
    private void handleSubscriptionEvent(TrackerEvent evt) {
        // statuses 0 and 1 do not end the subscription
        if ((evt.getType() == 0) ||
            (evt.getType() == 1)) {
            return;
        }
        subscriptionQueue.cancel();

        logMessage("Logical component subscription complete: "+evt.getType());

        // While suspended, the outcome only triggers an update; the base start is neither
        // completed nor failed.
        if(isSuspended()) {
            fireUpdate();
        } else {
            if (evt.getType() == 2) {
                // completely succeeded!
                super.start();
                fireStatusChanged(Boolean.TRUE); // as the resubscription it may have cancelled (Refresh) would
            } else if (evt.getType() == 3) {
                addPendingMessages(evt.getMessages());
                super.start();
                fireStatusChanged(Boolean.TRUE);
            } else if ((evt.getType() == 5) ||
                (evt.getType() == 4)) {
                super.failWith(evt.getMessages());
            }
        }
    }

    /**
     * Outcome handler for resubscribe(): types 2 and 3 behave alike, publishing pairs, announcing
     * TRUE and firing an update, and the messages of type 3 are not queued. Types 4 and 5 start
     * another resubscribe, which reports back here again.
     */
    private void handleRetryEvent(TrackerEvent evt) {

        if (evt.getType() == 0 || evt.getType() == 1) {
            return;
        }
        subscriptionQueue.cancel();
        logMessage("Logical component subscription complete: "+evt.getType());

        if (evt.getType() == 2) {
            publishPairs();
            fireStatusChanged(Boolean.TRUE);
            fireUpdate();

        } else if (evt.getType() == 3) {
            publishPairs();
            fireStatusChanged(Boolean.TRUE);
            fireUpdate();
        } else if ((evt.getType() == 5) || (evt.getType() == 4)) {
            NullLog.log("Retrying to rebuild and subscribe!");
            resubscribe();
        }
    }

    /**
     * SUBSCRIPTION_STATE is announced as FALSE when resubscribe() begins and as TRUE after a
     * successful outcome.
     */
    private void fireStatusChanged(Boolean newValue) {
        eventBus.fireEvent(
            new ModelChangeEvent(
                LogicalComponentContainer.this,
                ChangeType.SUBSCRIPTION_STATE,
                newValue));
    }


    /**
     * Creates a fresh registry, reads the components, then cancels and replaces the old tracker.
     * The handler is wrapped between begin() and end(), and only after that are the components
     * attached with the tracker's listener and given the generation listener.
     */
    private void subscribeWith(Change evt) {

        logMessage("Subscribing logical components");

        subscription = new ListenerRegistry(this);

        Selectable [] ts = getSelectables();

        subscriptionQueue.cancel();
        subscriptionQueue = new ScreenTracker();

        subscriptionQueue.begin();
        subscriptionQueue.add(evt);

        Change l = subscriptionQueue.getListener();

        subscriptionQueue.end();

        subscription.attach(ts, new Change [] { l });

        for(int i = 0; i < ts.length; i++) {
            ((BaseSettings)ts[i]).addListener(listener);
        }
    }

    private void logMessage(String s) {
    }

/**** CHANGE INDICATING ****/

    public void onEvent(EventAttributes evt) {

        // Only events from the subscriber trigger the pair check; every event is still passed on
        // to the base class.
        if(evt.getSource() == subscriber) onProtectionChanged();

        super.onEvent(evt);
    }

/**** INTERNAL METHODS ****/

    private void onProtectionChanged() {

        logRebuild("protection changed - pairs were: "+pairs+", pairs now: "+collectPairs());

        // pairs is not updated here; it changes only when a retry outcome calls publishPairs(), so
        // repeated protection events resubscribe again until then.
        if(pairsChanged()) {
            resubscribe();
        }
    }

    /**
     * Tears down, rebuilds, announces SUBSCRIPTION_STATE FALSE, then subscribes with the retry
     * handler.
     */
    private void resubscribe() {
        unsubscribeComponents();
        subscribeComponents();
        fireStatusChanged(Boolean.FALSE);
        subscribeWith(new Change() {
            public void trackerChanged(TrackerEvent evt) {
                handleRetryEvent(evt);
            }
        });
    }

    /**
     * The migrator receives all paths together with the old and the new pairs; every callback is
     * migrated before pairs is overwritten.
     */
    private void publishPairs() {
        CircuitMigrator m = new CircuitMigrator(
            subscriber.getAllPaths(),
            pairs,
            collectPairs());

        for(Iterator e = listeners2.iterator(); e.hasNext(); ) {
            m.migrate((MigrationCallback)e.next());
        }

        setPairs(collectPairs());
    }

    /**
     * Builds a fresh set on every call and compares by set equality, which depends on
     * ProtectedPair's equals and hashCode.
     */
    private boolean pairsChanged() {
        return(collectPairs().equals(pairs) == false);
    }

    /**
     * Updated in place because the field is final.
     */
    private void setPairs(Set s) {
        pairs.clear();
        pairs.addAll(s);
    }

    // acquires and releases this object's monitor
    private synchronized void ensureSubscribed() {
    }
}
