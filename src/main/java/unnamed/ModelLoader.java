package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ModelLoader implements EventListener2 {
    private final Refreshable view;
    private final List models = new ArrayList();
    private final ChangeNotifier tracker = new ChangeNotifier();
    private final List messages = new ArrayList();
    private AddressValue proxy;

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

    public void cancel() {
        for (int i = 0; i < models.size(); i++) {
            if (models.get(i) instanceof Identifiable) {
                ((Identifiable) models.get(i)).unregister(this);
            }
        }
        tracker.clearAndNotify();
    }
}
