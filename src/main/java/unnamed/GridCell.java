package unnamed;

/**
 * Contains the coordinates of a component in the grid.
 */
public class GridCell {

	public Connection node;
	public ModelEntry port;
	public int row;
	public int column;
	
	public GridCell(Connection node, ModelEntry port, int row, int column) {
		this.node = node;
		this.port = port;
		this.row = row;
		this.column = column;
	}

}
