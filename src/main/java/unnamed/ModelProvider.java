package unnamed;

/**
 * The terminal's state as the status bar shows it.
 */
public interface ModelProvider extends BaseSettings {
    String getIdentityName();

    boolean alarmsPresent();

    boolean isEnabled();

    /** The listener hears when the terminal's changes or its responding state change. */
    void visit(StatusListener2 listener);
}
