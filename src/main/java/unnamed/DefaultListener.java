package unnamed;

public class DefaultListener extends ListenerAdapter implements yK {
    private final ScreenJob job;

    public DefaultListener(ScreenJob job, yK next) {
        this.job = job;
        addListener(this);
        if (next != null) {
            addListener(next);
        }
    }

    public void onChanged(hh event) {
        ScreenJob.putWorkTo(job, (Filter) event.getSource(), event.getKeys());
    }
}
