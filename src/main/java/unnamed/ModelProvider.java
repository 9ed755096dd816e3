package unnamed;

/**
 * The terminal's state as the status bar shows it.
 */
public interface ModelProvider extends BaseSettings {
    String getIdentityName();

    boolean alarmsPresent();

    boolean isEnabled();
}
