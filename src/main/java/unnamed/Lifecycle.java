package unnamed;

/**
 * Marks a model that is started and stopped with its page.
 */
public interface Lifecycle {
}
