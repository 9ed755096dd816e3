package unnamed;

/**
 * A named settings node whose changes reach its {@link ChangeListener2}s.
 */
public interface BaseSettings extends EventSource2 {
    String getName2();

    boolean hasListeners2();
}
