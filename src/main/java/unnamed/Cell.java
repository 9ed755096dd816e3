package unnamed;

/**
 * Describes how the cells of a table column are shown and edited.
 */
public interface Cell {
}
