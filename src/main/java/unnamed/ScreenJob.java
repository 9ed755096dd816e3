/*
 * Runs a screen job as an integer state machine. A job starts in state 1. addListener posts event
 * 2, which subscribes to the terminal model with event label 3. State 3 takes the work reported by
 * the handlers and subscribes to it with event label 4. State 4 binds each handler that has work
 * to its subscribed models, starts it and raises event 6, which reaches the running state 5. In
 * state 5, new work (event 7) is committed through another subscription, and reset (event 5) or a
 * new prepare (event 2) unwinds step by step back to state 1. postEvent defers events to the Swing
 * event thread, while the internal paths and postEventTo call handleEvent directly.
 */
package unnamed;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.SwingUtilities;

/**
 * Manages the state of a screen job: subscribes to the model for the work
 * of its handlers and starts and stops the handlers accordingly.
 */
public abstract class ScreenJob implements ComponentPanel {

    private final String key;
    private final MenuSection source;
    private final Component component;

    /**
     * May be null, but not empty; takePendingWork binds the listener adapter to every entry.
     */
    private final Filter[] handlers;

    /**
     * Created with this job and bound to each handler during takePendingWork.
     */
    private final ListenerAdapter listenerAdapter = new DefaultListener(this, null);

    // the handler to work mappings
    private final Map pendingWork = new HashMap();
    /**
     * Both maps hold Filter to ModelKey[] entries. Pending collects what putWork reports; active
     * holds the work the current subscription covers. Only keys of the active map count as
     * handlers for start, stop and reset.
     */
    private final Map activeWork = new HashMap();

    // My state
    private int state = 1;

    // number of started jobs
    private static int jobCounter = 0;

    // source of the context and the subscription dispatcher
    private JobContextSource contextSource;
    /**
     * Looks up and registers model subscriptions, and is released whenever the job returns to
     * state 1.
     */
    private JobDispatcher dispatcher;

    // the current subscription
    private BindingContext subscription = null;

    // listener to the model for prepare and completion
    private Change startListener = null;
    /**
     * addListener sets both fields to the same tracker listener.
     */
    private Change completionListener = null;

    // the active listener
    private JobEventListener activeListener = null;

    /**
     * The five references must be non-null; handlers may be null, but an empty array throws
     * IllegalArgumentException.
     */
    public ScreenJob(String key,
                        MenuSection source,
                        Component component,
                        JobContextSource contextSource,
                        JobDispatcher dispatcher,
                        Filter[] handlers) {
        Assertions2.requireNonNullElements(
            new Object[]{key, source, component, contextSource, dispatcher}, false);
        if (handlers != null && handlers.length < 1){
            throw new IllegalArgumentException();
        }
        this.key = key;
        this.source = source;
        this.handlers = handlers;
        this.component = component;
        this.contextSource = contextSource;
        this.dispatcher = dispatcher;
    }

    public final String getTitle() {
        return key;
    }

    /**
     * Get the user interface component.
     */
    public final Component getComponent() {
        return component;
    }

    /**
     * The caller's listener is wrapped in a ScreenTracker, whose listener serves both the start
     * and the completion subscription. Event 2 is posted, so the state changes later on the event
     * thread.
     */
    public void addListener(Change listener) {
        Assertions2.requireNonNull(listener);
        ScreenTracker tracker = new ScreenTracker();
        tracker.add(listener);
        completionListener = tracker.getListener();
        startListener = tracker.getListener();
        tracker.end();
        log(".prepare() my job tracker is: " + tracker);
        postEvent(2);
    }

    public void reset() {
        postEvent(5);
    }

    /**
     * Acts only in the running state, and only on handlers that currently have active work.
     */
    public void setEnabled(boolean enabled) {
        if (getState() != 5){
            return;
        }
        Filter[] hcs = getHandlers();
        for (int i = 0; i < hcs.length; i++){
            if (enabled) {
                hcs[i].start();
            } else {
                hcs[i].stop();
            }
        }
    }

    /**
     * Resets active handlers whatever the state.
     */
    public void refresh() {
        Filter[] hcs = getHandlers();
        for (int i = 0; i < hcs.length; i++)
            hcs[i].reset();
    }

    public boolean isAllowed(Identifier screen) {
        assert screen != null;
        return true;
    }

    public String toString() {
        StringBuffer buf =
                new StringBuffer("["+getClass().getName()+"]");
        buf.append(" ").append(getTitle());
        buf.append(" state(").append(state).append(")");
        return buf.toString();
    }

    /**
     * Example: a looked-up description "Foo" gives " Foo - " followed by the source text; with no
     * description, just " " followed by the source text.
     */
    public String describe() {
        StringBuffer buf = new StringBuffer();
        DescriptionLookup lookup = DescriptionLookup.getInstance();
        String description = lookup.lookup(getTitle());
        if (description != null) {
            buf.append(" ");
            buf.append(description);
            buf.append(" -");
        }
        buf.append(" ").append(source.toString());
        return buf.toString();
    }

    private int getState() {
        return state;
    }

    private void setState(int state) {
        this.state = state;
    }

    // state machine driven by the events posted by the job and its listeners
    private void handleEvent(int event) {
        log(".handleStateEvent(): key: " + getTitle()
                + ", state=" + getState()
                + ", event=" + event
                + ", thread=" + Thread.currentThread()
            );
        switch (getState()) {
            case 1:
                switch (event) {
                // From idle, only a prepare does anything: it starts the terminal-model
                // subscription.
                case 2 :
                    setState(2);
                    scheduleStart();
                    break;
                default: break;
                }
                break;
            case 2:
                switch (event) {
                case 1:
                case 5:
                    setState(1);
                    cancelSubscription();
                    notifyDispatcher();
                    break;
                // Drops the current subscription and releases the dispatcher; the re-dispatch then
                // starts again from state 1 with a fresh terminal subscription.
                case 2:
                    setState(1);
                    cancelSubscription();
                    notifyDispatcher();
                    // recurse after state changed
                    handleEvent(2);
                    break;
                // The start subscription is satisfied, so the handlers' work can be gathered.
                case 3:
                    setState(3);
                    startCompletion();
                    break;
                default: break;
                }
                break;
            case 3:
                switch (event) {
                case 1:
                case 5:
                    setState(1);
                    cancelSubscription();
                    notifyDispatcher();
                    break;
                // The completion subscription is satisfied, so the handlers are bound and started.
                case 4:
                    setState(4);
                    activateScreen2();
                    break;
                default: break;
                }
                break;
            case 4:
                switch (event) {
                // Returns to state 1 and re-dispatches the same event; from state 1 only a prepare
                // restarts, and a reset is ignored.
                case 2:
                case 5:
                    setState(1);
                    // notify stopping
                    notifyDispatcher();
                    // recurse
                    handleEvent(event);
                    break;
                // Work that arrived during activation was left pending; it sends the job straight
                // back to state 3 to commit it.
                case 6:
                    setState(5);
                    if (hasPendingWork()) {
                        setState(3);
                        commitPending();
                    }
                    break;
                default: break;
                }
                break;
            case 5:
                switch (event) {
                // Example of a reset while running: handlers are reset and stopped, state 4 moves
                // to 1 and releases the dispatcher, and state 1 ignores the event.
                case 2:
                case 5:
                    setState(4);
                    deactivateHandlers();
                    // recurse
                    handleEvent(event);
                    break;
                // Raised synchronously by putWork; other states leave the work pending until event
                // 6 or takePendingWork picks it up.
                case 7:
                    // only commit if there is pending work
                    if (hasPendingWork()) {
                        setState(3);
                        commitPending();
                    }
                    break;
                default: break;
                }
                break;
            default: break;
        }

    }

    /**
     * Callers return before the event is handled, because the runnable runs later on the Swing
     * event thread.
     */
    private void postEvent(int event) {
        SwingUtilities.invokeLater(new EventRunnable(this, event));
    }

    private void scheduleStart() {
        startSubscription(new ModelKey[]{
            new ModelKey(ModelName.terminal,
                                      ProtectionRole.TERMINAL)
        }, startListener, 3);
    }

    private void startCompletion() {
        startSubscription(
            takePendingWork()
            , completionListener
            , 4
        );
    }

    public Selectable getContext() {
        return contextSource.getContext();
    }

    private void notifyDispatcher() {
        dispatcher.release(this);
    }

    /**
     * For each handler with active work, builds a BindingContext mapping each of its keys to the
     * model found in the subscription, binds it and then starts it. Event 6 is raised
     * synchronously at the end.
     */
    private synchronized void activateScreen2() {
        int jobId = jobCounter++;
        log(".activateScreen(): start work on job "
            + jobId + " for " + getTitle()
        );
        Filter[] hcs = getHandlers();
        for (int i = 0; i < hcs.length; i++){
            BindingContext ctx = new BindingContext();
            if (activeWork.containsKey(hcs[i])){
                ModelKey[] ws = (ModelKey[])activeWork.get(hcs[i]);
                for (int k = 0; k < ws.length; k++){
                    ModelKey w = ws[k];
                    ctx.put(w, null, subscription.get(w));
                }
                hcs[i].bind(ctx);
                hcs[i].start();
            }
        }
        log(".activateScreen(): stopped work on job "
            + jobId
        );
        handleEvent(6);
    }

    /**
     * Every active handler is reset before it is stopped.
     */
    private void deactivateHandlers() {
        Filter[] hcs = getHandlers();
        for (int i = 0; i < hcs.length; i++){
            hcs[i].reset();
            hcs[i].stop();
        }
    }

    private Filter[] getHandlersField() {
        return handlers;
    }

    /**
     * Returns a copy of the active map's keys in HashMap order.
     */
    private Filter[] getHandlers() {
        Set set = activeWork.keySet();
        return (Filter[])(
            new ArrayList(set)
        ).toArray(new Filter[0]);
    }

    /**
     * Runs while the job is in state 3, which ignores event 7, so work reported during binding
     * stays in pendingWork. That pending work then replaces the entire active map, and all of its
     * keys are returned. With null handlers the result is empty.
     */
    public synchronized ModelKey[] takePendingWork() {
        ModelKey[] ws = {};
        Filter[] hcs = getHandlersField();
        pendingWork.clear();
        if (hcs != null){
            for (int i = 0; i < hcs.length; i++){
                hcs[i].bindListener(listenerAdapter);
            }
            // collect the work from the first pass
            ws = collectWork(pendingWork);
        }
        // still need to add the active work before 
        // subscribing to the model
        activeWork.clear();
        activeWork.putAll(pendingWork);
        pendingWork.clear();
        return ws;
    }

    /**
     * A second report from the same handler replaces its earlier entry, and every key must be
     * non-null.
     */
    private void putWork(Filter handler, ModelKey[] ws) {
        Assertions2.requireNonNull(handler);
        Assertions2.requireNonNullElements(ws, false);
        pendingWork.put(handler, ws);
        handleEvent(7);
    }

    private synchronized boolean hasPendingWork() {
        return pendingWork.size() > 0;
    }

    /**
     * Handlers are stopped before the merge; pending entries are added to or replace active ones.
     * A subscription covering all active work then raises event 4 with no extra listener.
     */
    private synchronized void commitPending() {
        // disable first
        deactivateHandlers();
        activeWork.putAll(pendingWork);
        pendingWork.clear();
        startSubscription(collectWork(activeWork), null,
            4);
    }

    /**
     * The job's listener is placed before the caller's listener. If findModels throws
     * IllegalStateException, event 1 is handled at once and drops the job back to state 1.
     */
    private void startSubscription(ModelKey[] items, Change listener, int eventLabel) {
        assert items != null;
        assert activeListener == null || activeListener.isActive();
        // create and attach listener
        activeListener = new JobEventListener(this, eventLabel);
        Selectable context = getContext();
        try {
            subscription = dispatcher.findModels(items, context );
        } catch (IllegalStateException ise){
            handleEvent(1);
            return;
        }
        Change[] listeners = null;
        if (listener != null){
            listeners = new Change[]{activeListener, listener};
        } else {
            listeners = new Change[]{activeListener};
        }
        dispatcher.putModels(this, subscription, listeners);
        log(".startModelSubscription(): " + context 
            + " resulted in " + subscription
            + " (with listeners " + Arrays.asList(listeners) + ")");
    }

    /**
     * Cancels only the listener; the subscription field keeps its last value.
     */
    private void cancelSubscription() {
        activeListener.cancel();
    }

    /**
     * Concatenates all key arrays in map order and keeps duplicates; for example, {h1:[a,b],
     * h2:[b]} yields a, b and b.
     */
    private static ModelKey[] collectWork(Map works) {
        List list = new ArrayList();
        for (Iterator it = works.values().iterator(); it.hasNext(); ){
            Object[] entry = (Object[])it.next();
            list.addAll(Arrays.asList(entry));
        }
        ModelKey[] result = new ModelKey[list.size()];
        list.toArray(result);
        return result;
    }

    /**
     * Empty body, so every log message built by callers is discarded.
     */
    public void log(String msg){
    }

    /**
     * Handles the event synchronously on the calling thread, whereas fireEvent below defers it
     * through invokeLater.
     */
    public static void postEventTo(ScreenJob job, int event){
        job.handleEvent(event);
    }

    public static void putWorkTo(ScreenJob job,
            Filter handler, ModelKey[] ws){
        job.putWork(handler, ws);
    }

    public static void fireEvent(ScreenJob job, int event){
        job.postEvent(event);
    }

}
