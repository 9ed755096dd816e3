package unnamed;

public class DataListener implements ChangeListener2 {

    private final ErrorSecondsHistory history;

    public DataListener(ErrorSecondsHistory history) {
        this.history = history;
    }

    public void onChange(EventAttributes event) {
        ErrorSecondsHistory.deliver(history, event);
    }
}
