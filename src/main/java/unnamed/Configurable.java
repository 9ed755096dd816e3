package unnamed;

/**
 * Something known by a name.
 */
public interface Configurable {
    String getName2();
}
