package unnamed;

/**
 * Marks a model holding the terminal's name.
 */
public interface Nameable {
}
