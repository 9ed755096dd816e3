package unnamed;

/**
 * Passes the models a screen job's handlers name on to the job.
 */
public class DefaultListener extends ListenerAdapter implements ModelKeysListener {
    private final ScreenJob job;

    public DefaultListener(ScreenJob job, ConstructorMarker marker) {
        this.job = job;
        addListener(this);
    }

    public void onChanged(ModelKeysEvent event) {
        ScreenJob.putWorkTo(job, (Filter) event.getSource(), event.getKeys());
    }
}
