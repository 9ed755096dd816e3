package unnamed;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

/**
 * Text editor for the tree column that starts past the row's indent and node icon.
 */
public class TreeColumnCellEditor extends DefaultCellEditor {

  private final StatusTreeTable treeTable;

  public TreeColumnCellEditor(StatusTreeTable treeTable) {
    super(new OffsetTextField());
    this.treeTable = treeTable;
  }

  /**
   * Implementation of <b>TableCellEditor</b> interface.
   * Overrides DefaultCellEditor to shift the editor component past the tree row's indent and node icon.
   * <p>
   * @return the component used for editing the specified cell.
   * <p>
   * @see #getComponent
   */
  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
                                               int row, int col) {

    Component component = super.getTableCellEditorComponent(table, value, isSelected, row, col);

    JTree myTree = treeTable.getTree();

    // Find the tree cell's left coordinate, we will use this coordinate to make edit component appear on top of the item
    // in the tree node.
    int nodeIndex = row;
    // The table row is used directly as the tree row. An invalid row gives null bounds and fails
    // here.
    Rectangle treeRect = myTree.getRowBounds(nodeIndex);
    int cellLeft = treeRect.x;

    // Account for the icon drawn by a default tree cell renderer.
    TreeCellRenderer tr = myTree.getCellRenderer();

    // Icon widths are known only for the default renderer. Other renderers are offset by the
    // indent alone.
    if (tr instanceof DefaultTreeCellRenderer) {
    
      // Determine the width of the icon and its gap; the icon may be null.
      int iconWidth;

      // Check whether the row is of type leaf
      Object node = myTree.getPathForRow(row).getLastPathComponent();    
      Icon icon;
      
      if (myTree.getModel().isLeaf(node))
        icon = ((DefaultTreeCellRenderer)tr).getLeafIcon();
      else {
        if (StatusTreeTable.getTreeOf(treeTable).isExpanded(row))
          icon = ((DefaultTreeCellRenderer)tr).getOpenIcon();
        else
          icon = ((DefaultTreeCellRenderer)tr).getClosedIcon();
      }

      // Example: indent x 20, icon width 16 and gap 4 give an offset of 40.
      if (icon != null) {
        iconWidth = icon.getIconWidth();
        iconWidth += ((DefaultTreeCellRenderer)tr).getIconTextGap();
        cellLeft += iconWidth;
      }
    }

    ((OffsetTextField)getComponent()).setOffset(cellLeft);
    return component;
  }

  /**
   * Implementation of <b>CellEditor</b> interface.
   * Forwards plain mouse clicks to the tree and starts editing on a triple click.
   * <p>
   * @return <b>true</b> on a triple click or when no event is given.  false otherwise.
   * <p>
   * @see javax.swing.CellEditor#isCellEditable
   */
  public boolean isCellEditable(EventObject anEvent) {
    if (anEvent instanceof MouseEvent) {
      MouseEvent e = (MouseEvent)anEvent;
      // If the event has no modifiers, or only the left mouse button
      if (e.getModifiers() == 0 || e.getModifiers() == e.BUTTON1_MASK) {

        // Transform the mouse event to the tree coordinate system, using the last tree column
        for(int i = treeTable.getColumnCount() - 1; i >= 0; i--) {
          if (treeTable.getColumnClass(i) == SelectedProperties.class) {
            MouseEvent newEvent = new MouseEvent(StatusTreeTable.getTreeOf(treeTable), e.getID(),
                                                 e.getWhen(), e.getModifiers(),
                                                 e.getX() - treeTable.getCellRect(0, i, true).x,
                                                 e.getY(), e.getClickCount(), e.isPopupTrigger());

            StatusTreeTable.getTreeOf(treeTable).dispatchEvent(newEvent);
            break;
          }
        }
      }

      // Editing starts on a triple click.
      if (e.getClickCount() >= 3)
        return true;
    }

    // Editing started without an event is allowed.
    else if (anEvent == null)
      return true;

    return false;
  }
}
