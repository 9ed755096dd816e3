package unnamed;

import java.util.ArrayList;
import java.util.List;

public class SoftwareCommit extends BaseFrame {
    public static final int START_FAILED = 1;
    public static final int STOP_FAILED = 2;

    private final ComponentStatusModel progress;
    private final List messages = new ArrayList();
    private boolean committing = false;
    private int status = 0;

    public SoftwareCommit(String name, Clock clock, ComponentStatusModel progress) {
        super(name);
        Assertions2.requireNonNull(clock, progress);
        this.progress = progress;
        progress.addListener(new ChangeListener2() {
            public void onChange(EventAttributes event) {
                onProgress();
            }
        });
    }

    public void commit() {
        synchronized (this) {
            committing = true;
            status = 0;
            messages.clear();
        }
        fireValueChange("CommitSending", Boolean.TRUE);
    }

    private void onProgress() {
        synchronized (this) {
            if (!committing || progress.hasAlarm()) {
                return;
            }
            committing = false;
            if (!progress.allOk()) {
                status = START_FAILED;
                messages.add("The terminal did not activate the loaded software.");
            }
        }
        fireValueChange("CommitCompletion", Boolean.TRUE);
    }

    public synchronized boolean isCommitting() {
        return committing;
    }

    public synchronized boolean isCommitFailed() {
        return status != 0;
    }

    public synchronized int getStatus() {
        return status;
    }

    public synchronized String[] getStatusMessages() {
        return (String[]) messages.toArray(new String[messages.size()]);
    }
}
