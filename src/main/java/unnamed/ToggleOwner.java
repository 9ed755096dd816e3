package unnamed;

/**
 * Owns the editing state of the switchable fields registered with it.
 */
public interface ToggleOwner {
    void register(Switchable field);

    void refresh();
}
