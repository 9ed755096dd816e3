package unnamed;

/**
 * Holds the number of ports of a ring.
 */
public interface PortCountSetter extends BaseSettings, Identifiable {
    boolean isActive();

    int getPortCount();
}
