package unnamed;

/**
 * Sends {@link EventAttributes} to its {@link ChangeListener2}s.
 */
public interface EventSource2 {
    void addListener(ChangeListener2 listener);

    void removeListener(ChangeListener2 listener);
}
