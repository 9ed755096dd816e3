package unnamed;

public class SubsetListener implements ChangeListener2 {
    private final ErrorSecondsHistory history;

    public SubsetListener(ErrorSecondsHistory history) {
        this.history = history;
    }

    public void onChange(EventAttributes event) {
        ErrorSecondsHistory.deliverEvents(history);
    }
}
