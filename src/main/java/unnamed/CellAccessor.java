package unnamed;

/**
 * Reads and writes the values a table shows.
 */
public interface CellAccessor {
    Object getValue(int row, int column);

    void setValue(Object value, int row, int column);

    boolean isCellEditable(int row, int column);
}
