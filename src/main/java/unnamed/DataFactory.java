package unnamed;

/**
 * Gives the values a table cell editor offers for a cell.
 */
public interface DataFactory {
    Object[] getValues(int columnIndex, int rowIndex);
}
