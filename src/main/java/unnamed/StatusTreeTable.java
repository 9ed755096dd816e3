package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.LookAndFeel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Table whose SelectedProperties columns are drawn by an embedded JTree. Table rows map one-to-one
 * onto visible tree rows.
 */
public class StatusTreeTable extends AutoSizeTable {

  private TreeJTable model;

  public StatusTreeTable() {
    // No grid or spacing, so tree lines and handles join across rows.
    setShowGrid(false);
    setIntercellSpacing(new Dimension(0, 0));
  }

  /**
   * Set the tree table model for this tree table.
   * @param treeModel The TreeTableModel like model.
   * <p>
   * @exception NullPointerException Thrown when one of the arguments are <strong>null</strong>.
   */
  public void setTreeModel(SelectedProperties treeModel) {
    if (treeModel == null)
      throw new NullPointerException();

    // A new tree is built on every call. setSelectionModelWith and setTreeCellRenderer use it, so
    // they need this to run first.
    model = new TreeJTable(this, treeModel);
    // The root is hidden and its children show handles, so the first table row is a child of the
    // root.
    model.setRootVisible(false);
    model.setShowsRootHandles(true);

    // Table model backed by the tree model and the tree.
    TreeTableModel delegateModel = new TreeTableModel(treeModel, model);
    super.setModel(delegateModel);

    setTreeCellRenderer(new CircuitTreeRenderer());
    setDefaultRenderer(SelectedProperties.class, model);
    setDefaultEditor(SelectedProperties.class, new TreeColumnCellEditor(this));

    // Fall back to a fixed row height when the tree has none.
    int treeRowHeight = model.getRowHeight();
    // A tree with variable row height reports less than 1. The table then uses 20, which
    // setRowHeight passes back to the tree.
    if (treeRowHeight < 1)
      setRowHeight(20);
  }

  /**
   * Table selection drives the tree's selection. Only the lowest selected row is used, and an
   * empty selection or a row with no tree path clears the tree's selection.
   */
  public void setSelectionModelWith(final SelectedDetails detailModel) {
    final ListSelectionModel outlineSelectionModel = detailModel.getListSelectionModel();
    model.setSelectionModel(detailModel);
    setSelectionModel(outlineSelectionModel);
    outlineSelectionModel.addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
        int row = outlineSelectionModel.getMinSelectionIndex();
        if (row < 0 || getTree().getPathForRow(row) == null)
          detailModel.clearSelection();
        else
          detailModel.setSelectionPath(getTree().getPathForRow(row));
      }
    });
  }

  public void updateUI() {
    super.updateUI();

    // JTable's constructor calls updateUI before this class's fields are set, so model can be null
    // here.
    if (model != null){
      model.updateUI();

      // Re-set the tree cell editor after changing to a new LookAndFeel
        setDefaultEditor(SelectedProperties.class, new TreeColumnCellEditor(this));
    }

    // The table takes the tree's colours and font so both columns look alike.
    LookAndFeel.installColorsAndFont(this, "Tree.background", "Tree.foreground", "Tree.font");
  }

  public int getEditingRow() {
    // Reports no editing row while the tree column is edited. getEditingRowIndex still gives the
    // real row.
    return (getColumnClass (editingColumn) == SelectedProperties.class) ? -1 : editingRow;
  }

  public Object getNodeForRow(int row) {
    // Throws for a row that has no tree path.
    return (Object)getTree().getPathForRow(row).getLastPathComponent();
  }

  // Used by edit column to be able to calculate the bounds of edit component correctly
  private int getEditingRowIndex() {
    return editingRow;
  }

  public void sizeColumnsToFit(int resizingColumn) {
    super.sizeColumnsToFit(resizingColumn);

    // After the columns resize, the tree column's editor is moved back onto its cell.
    if (getEditingColumn() != -1 &&
        getColumnClass(editingColumn) == SelectedProperties.class) {

      Rectangle cellRect = getCellRect(getEditingRowIndex(), getEditingColumn(), false);
      Component component = getEditorComponent();
      component.setBounds(cellRect);
      component.validate();
    }
  }

  public void setRowHeight(int rowHeight) {
    super.setRowHeight(rowHeight);
    // JTable's constructor sets the row height before model exists.
    if (model == null)
      return;

    // The tree is updated only when its height differs, and it takes the value the table actually
    // stored.
    if (model.getRowHeight() != rowHeight)
      model.setRowHeight(getRowHeight());
  }

  public JTree getTree() {
    return model;
  }

  /**
   * Start editing a cell, and repaint it when it lies in the tree column.
   * <p>
   * @reference JTable.editCellAt()
   */
  public boolean editCellAt(int rowIndex, int columnIndex, java.util.EventObject eventObject) {
    boolean wasEdited = super.editCellAt(rowIndex, columnIndex, eventObject);
    if (wasEdited && getColumnClass(columnIndex) == SelectedProperties.class) {
      // Repaints the tree cell so the editor is drawn over it.
      repaint(getCellRect(rowIndex, columnIndex, false));
    }
    return wasEdited;
  }

  /**
   * Expand or collapse the tree row with the keyboard; other keys go to the table.
   * <p>
   * @reference JTable.processKeyBinding()
   */
  public boolean processKeyBinding(KeyStroke ks, KeyEvent event, int condition, boolean pressed) {
    boolean result = false;

    // Only key presses are handled, and only while this table holds focus.
    if (condition == JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT && isFocusOwner() &&
        event != null && event.getID() == KeyEvent.KEY_PRESSED) {

      // Check if the currently selected row & column is a tree column, and if so attempt to forward to tree
      int selectedRow = getSelectionModel().getAnchorSelectionIndex();
      int selectedColumn = getColumnModel().getSelectionModel().getAnchorSelectionIndex();

      JTree tree = getTree();
      TreePath path = tree.getPathForRow(selectedRow);
      TreeNode node = (path == null) ? null : (TreeNode)path.getLastPathComponent();
      if (node != null && (getColumnClass(selectedColumn) == SelectedProperties.class) && !node.isLeaf()) {
        int keyCode = event.getKeyCode();

        // If the key corresponds to an expand and the tree row is collapsed, expand.
        if ((keyCode == KeyEvent.VK_RIGHT || keyCode == KeyEvent.VK_SPACE) &&
            tree.isCollapsed(selectedRow)) {

          getTree().expandRow(selectedRow);
          result = true;
        }

        // Also if collapse key and expanded, collapse.
        else if ((keyCode == KeyEvent.VK_LEFT || keyCode == KeyEvent.VK_SPACE) &&
                 tree.isExpanded(selectedRow)) {

          getTree().collapseRow(selectedRow);
          result = true;
        }
      }
    }

    // Keys the tree did not consume go to JTable's normal handling.
    if (!result)
      result = super.processKeyBinding(ks, event, condition, pressed);

    return result;
  }
  
  public void setTreeCellRenderer(TreeCellRenderer renderer) {
    // Throws if setTreeModel has not yet run.
    model.setCellRenderer(renderer);
  }

  public void setTreeCellEditor(TableCellEditor editor) {
    setDefaultEditor(SelectedProperties.class, editor);
  }

  /**
   * Override from JComponent.
   * Forward this call to the tree editor if the cell being hovered over is a tree node cell and
   * the tree editor has a tool tip to display.
   * <P>
   * @see JComponent#getToolTipText
   * @see JTable#columnAtPoint
   * @see JTable#rowAtPoint
   */
  public String getToolTipText(java.awt.event.MouseEvent mouseEvent) {
    String tip = null;
    java.awt.Point p = mouseEvent.getPoint();

    // Locate the renderer under the event location
    int hitColumnIndex = columnAtPoint(p);
    int hitRowIndex = rowAtPoint(p);

    if ((hitColumnIndex != -1) && (hitRowIndex != -1)) {
      java.awt.Component hitComponent;
      if (getColumnClass(hitColumnIndex) == SelectedProperties.class) {
        TreeCellRenderer r = (TreeCellRenderer)getTree().getCellRenderer();
        // Tree cells are asked through the tree's own renderer, since the table renderer only
        // draws the tree.
        hitComponent = r.getTreeCellRendererComponent(getTree(), getNodeForRow(hitRowIndex),
                                                      false, false, false, hitRowIndex, false);
      }
      else {
        TableCellRenderer renderer = getCellRenderer(hitRowIndex, hitColumnIndex);
        hitComponent = prepareRenderer(renderer, hitRowIndex, hitColumnIndex);
      }

      if (hitComponent instanceof javax.swing.JComponent) {
        // Found a javax.swing JComponent, transform and delegate getToolTipText
        java.awt.Rectangle cellRect = getCellRect(hitRowIndex, hitColumnIndex, false);
        // Moves the point into cell-local coordinates before the renderer is asked for its tip.
        p.translate(-cellRect.x, -cellRect.y);

        // Transform the mouse event and call the getToolTipText() method on the component under the mouse
        java.awt.event.MouseEvent newEvent = new java.awt.event.MouseEvent(hitComponent,
                 mouseEvent.getID(),
                 mouseEvent.getWhen(),
                 mouseEvent.getModifiers(),
                 p.x, p.y,
                 mouseEvent.getClickCount(),
                 mouseEvent.isPopupTrigger());

        tip = ((javax.swing.JComponent)hitComponent).getToolTipText(newEvent);
      }
    }

    // Else default to super class tip if the component could not locate a relevant tool tip
    if (tip == null)
      tip = getToolTipText();

    return tip;
  }

  public static int getEditingRowOf(StatusTreeTable table) {
    return table.getEditingRowIndex();
  }

  public static TreeJTable getTreeOf(StatusTreeTable table) {
    return table.model;
  }
}
