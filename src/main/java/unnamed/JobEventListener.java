package unnamed;

/**
 * Tells its screen job when the models it subscribed to are loaded.
 */
public class JobEventListener implements Change {
    private final ScreenJob job;
    private final int doneEvent;
    private boolean active = true;

    public JobEventListener(ScreenJob job, int doneEvent) {
        this.job = job;
        this.doneEvent = doneEvent;
    }

    public synchronized boolean isActive() {
        return active;
    }

    public synchronized void cancel() {
        active = false;
    }

    public void trackerChanged(TrackerEvent event) {
        if (!isActive()) {
            return;
        }
        switch (event.getType()) {
        case 2:
        case 3:
            ScreenJob.fireEvent(job, doneEvent);
            break;
        case 4:
        case 5:
            ScreenJob.fireEvent(job, 1);
            break;
        default:
            break;
        }
    }

    public String toString() {
        return "JobEventListener[" + job.getTitle() + " -> " + doneEvent + "]";
    }
}
