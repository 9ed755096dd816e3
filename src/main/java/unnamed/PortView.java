package unnamed;

/**
 * Facade object for querying and editing a port configuration
 *
 */
public interface PortView extends BaseSettings, Identifiable {
}
