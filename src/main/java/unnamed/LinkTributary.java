package unnamed;

/**
 * A radio link component that can be protected.
 */
public interface LinkTributary {
    PhysicalLocation getLocation();
}
