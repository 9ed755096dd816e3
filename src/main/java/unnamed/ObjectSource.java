package unnamed;

/**
 * Provides a view controller.
 */
public interface ObjectSource {
    ViewController getTarget();
}
