package unnamed;

/**
 * Something with a name that identifies a device.
 */
public interface Circuit {
    String getName();
}
