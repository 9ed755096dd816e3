package unnamed;

/**
 * Names the cell kind of each column of a table.
 */
public interface CellSource {
    boolean isCellEditable(int column);

    Cell getCell(int column);
}
