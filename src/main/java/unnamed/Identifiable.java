package unnamed;

/**
 * A service that registered users start and stop (see {@link Service}).
 */
public interface Identifiable {
    void register(Object object, EventListener2 listener);

    void unregister(Object object);

    void stop();

    void refresh();

    boolean isActive();

    boolean isFullyStarted();

    void setSuspended(boolean suspended);
}
