package unnamed;

/**
 * An IP address cell, edited in place.
 */
public class ActionCell implements Cell {
}
