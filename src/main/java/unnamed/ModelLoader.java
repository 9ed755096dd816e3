package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class ModelLoader implements EventListener2, Observer {
    private final Refreshable view;
    private final List models = new ArrayList();
    private final ChangeNotifier tracker = new ChangeNotifier();
    private final List messages = new ArrayList();
    private ChangeNotifier commitTracker = new ChangeNotifier();
    private final List steps = new ArrayList();
    private final List corrections = new ArrayList();
    private AddressValue proxy;
    private ModelNode preCommit;
    private ModelNode finalCommit;

    public ModelLoader(Refreshable view) {
        Assertions2.requireNonNull(view);
        this.view = view;
    }

    public void addAll(Collection collection) {
        models.addAll(collection);
    }

    public void setProxy(AddressValue proxy, Clock terminal) {
        Assertions2.requireNonNull(proxy, terminal);
        this.proxy = proxy;
    }

    public void setCommitModels(ConnectionListener finalCommit, ConnectionListener preCommit) {
        this.finalCommit = (ModelNode) finalCommit;
        this.preCommit = (ModelNode) preCommit;
        models.add(preCommit);
        models.add(finalCommit);
    }

    public void setChange(Change change) {
        tracker.addListener(change);
    }

    public void load() {
        if (proxy != null) {
            messages.add("The terminal is reached through " + proxy + ".");
        }
        List started = new ArrayList();
        for (int i = 0; i < models.size(); i++) {
            if (models.get(i) instanceof Identifiable) {
                tracker.register(models.get(i));
                started.add(models.get(i));
            }
        }
        tracker.commit();
        for (int i = 0; i < started.size(); i++) {
            ((Identifiable) started.get(i)).register(this, this);
        }
        view.refreshDisplay();
    }

    public void onEvent(Event2 event) {
        if (event.getMessages() != null && event.getMessages().length > 0) {
            for (int i = 0; i < event.getMessages().length; i++) {
                messages.add(event.getMessages()[i]);
            }
        }
        if (event.getKind() == 3) {
            tracker.commitErrors((String[]) messages.toArray(new String[messages.size()]));
        } else {
            tracker.unregister(event.getSource());
        }
    }

    public void commit(List changed, List corrections, Change change) {
        synchronized (this) {
            this.corrections.clear();
            this.corrections.addAll(corrections);
            commitTracker = new ChangeNotifier();
            commitTracker.addListener(change);
            steps.clear();
            steps.add(preCommit);
            steps.addAll(changed);
            steps.add(finalCommit);
            for (int i = 0; i < steps.size(); i++) {
                commitTracker.register(steps.get(i));
            }
        }
        commitTracker.commit();
        sendNext();
    }

    private void sendNext() {
        ModelNode next;
        synchronized (this) {
            if (steps.isEmpty()) {
                return;
            }
            next = (ModelNode) steps.get(0);
        }
        next.addListener(this);
        next.turnOn();
    }

    public void onChange(ChangeEvent2 event) {
        ModelNode model = (ModelNode) event.getSource();
        boolean more;
        synchronized (this) {
            if (steps.isEmpty() || steps.get(0) != model) {
                return;
            }
            steps.remove(0);
            more = !steps.isEmpty();
        }
        model.removeListener(this);
        List notes = new ArrayList();
        synchronized (this) {
            notes.addAll(corrections);
            corrections.clear();
        }
        if (event.getArgs() != null) {
            notes.addAll(Arrays.asList(event.getArgs()));
        }
        if (!notes.isEmpty()) {
            commitTracker.unregisterMessages(model, (String[]) notes.toArray(new String[notes.size()]));
        } else {
            commitTracker.unregister(model);
        }
        if (more) {
            sendNext();
        }
    }

    public void cancel() {
        for (int i = 0; i < models.size(); i++) {
            if (models.get(i) instanceof Identifiable) {
                ((Identifiable) models.get(i)).unregister(this);
            }
        }
        tracker.clearAndNotify();
    }
}
