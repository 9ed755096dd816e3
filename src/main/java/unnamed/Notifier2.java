package unnamed;

/**
 * Receives the events of a level setting.
 */
public interface Notifier2 {
    void fireEvent(Event event);
}
