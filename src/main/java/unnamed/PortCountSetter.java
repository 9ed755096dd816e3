package unnamed;

/**
 * Holds the number of ports of a ring.
 */
public interface PortCountSetter extends BaseSettings {
    boolean isActive();

    int getPortCount();
}
