package unnamed;

/**
 * Marker interface for toggleable components.
 */
public interface ComponentMarker extends ToggleableItem {}
