package unnamed;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

/**
 * Edits tree-table cells in an OffsetTextField placed to the right of the tree's indent and icon.
 */
public class TreeTableCellEditor extends DefaultCellEditor
{
	private final StatusTreeTable treeTable;
	
	public TreeTableCellEditor( StatusTreeTable treeTable )
	{
		super( new OffsetTextField() );

		if (treeTable == null) throw new NullPointerException();
		this.treeTable = treeTable;

		return;
	}

	/** The editorComponent is the text component as returned by the superclass.
	*  The tree node in the treeTable is the editing value.
	*/
	public Component getTableCellEditorComponent( JTable table, Object value,
		boolean isSelected, int row, int column )
	{
		Component c = super.getTableCellEditorComponent( table, value, isSelected,
			row, column );

		assert (treeTable == table);
		
		JTree tree = treeTable.getTree();
		// compute the offset
		int offset = tree.getRowBounds( row ).x;
		TreeCellRenderer renderer = tree.getCellRenderer();

		if (renderer instanceof DefaultTreeCellRenderer) {
			Object node = tree.getPathForRow( row ).getLastPathComponent();
			Icon icon = null;
			
			if (tree.getModel().isLeaf( node )) {
				icon = ((DefaultTreeCellRenderer)renderer).getLeafIcon();
				}
			else if (tree.isExpanded( row )) {
				icon = ((DefaultTreeCellRenderer)renderer).getOpenIcon();
				}
			else {
				icon = ((DefaultTreeCellRenderer)renderer).getClosedIcon();
				}
			if (icon != null) {
				offset += ((DefaultTreeCellRenderer)renderer).getIconTextGap() +
					icon.getIconWidth();
				}
			}	// end default treecellrenderer branch

		// This cast holds because the constructor always passes an OffsetTextField.
		OffsetTextField source = (OffsetTextField)c;
		source.setOffset( offset );

		// A length limit is set only for ModelTreeNode values.
		if (value instanceof ModelTreeNode)
			source.setMaxLength( ((ModelTreeNode)value).getSize() );
		return c;
	}

	/** Mouse events over the tree column are passed on to the JTree in tree
	*  coordinates, where they are handled by the UI delegate. Editing is then
	*  allowed unless the node at the event's row is a CircuitNode or a
	*  SortableTreeNode. For other events the last component of the tree's
	*  selection path is checked the same way.
	*/
	public boolean isCellEditable( EventObject eo )
	{
		if (eo instanceof MouseEvent) {
			MouseEvent me = (MouseEvent)eo;

			// Forwarding happens only with no modifiers or button 1 alone. Any added modifier
			// skips it.
			if (me.getModifiers() == 0 || me.getModifiers() == MouseEvent.BUTTON1_MASK) {
				// The search goes from the last column, and only the first SelectedProperties
				// column found receives the event.
				for (int i=(treeTable.getColumnCount() - 1);i>=0; i--) {
					if (treeTable.getColumnClass( i ) == SelectedProperties.class) {
						JTree tree = treeTable.getTree();
	
						// resend this using treecoordinates.
						int ux = me.getX() - treeTable.getCellRect( 0, i, true ).x;
	
						MouseEvent fwd = new MouseEvent( tree, me.getID(),
							me.getWhen(), me.getModifiers(), ux, me.getY(),
							me.getClickCount(), me.isPopupTrigger() );
							
						tree.dispatchEvent( fwd );
						break;
					}	// end column branch
				}	// end column loop
			}

			// Editability depends on the row under the mouse, whether or not the event was
			// forwarded.
			int row = treeTable.rowAtPoint( me.getPoint() );
			return isSelectable( treeTable.getNodeForRow( row ) );
			}
		else {
			TreePath selected = treeTable.getTree().getSelectionPath();
			// With no selection, isSelectable receives null and returns true.
			return isSelectable( selected == null ? null : selected.getLastPathComponent() );
			}
	}

	/** CircuitNodes and SortableTreeNodes get no editor support; anything
	*  else does.
	*/
	private boolean isSelectable( Object path )
	{
		boolean result = true;

		if (path instanceof CircuitNode)
			result = false;

		else if (path instanceof SortableTreeNode)
			result = false;

		return result;
	}
}
