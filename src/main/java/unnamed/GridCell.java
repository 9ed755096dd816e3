package unnamed;

/**
 * Contains the coordinates of a component in the grid.
 */
public class GridCell {

	/**
	 * Public mutable fields with no checks; they may be null or negative.
	 */
	public Connection node;
	public PortInfo port;
	public int row;
	public int column;
	
	public GridCell(Connection node, PortInfo port, int row, int column) {
		this.node = node;
		this.port = port;
		this.row = row;
		this.column = column;
	}

}
