package unnamed;

public class EventRunnable implements Runnable {
    private final ScreenJob job;
    private final int event;

    public EventRunnable(ScreenJob job, int event) {
        this.job = job;
        this.event = event;
    }

    public void run() {
        ScreenJob.postEventTo(job, event);
    }
}
