package unnamed;

/**
 * Marks a component whose state can be toggled.
 */
public interface ToggleableItem {
}
