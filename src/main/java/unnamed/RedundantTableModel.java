/*
 * Presents one table drawn from two redundant sides, using the primary whenever it is present and
 * fully started and otherwise the secondary. A side is enabled only when its row model, combo
 * control and tributary model are all non-null. On start the active model's table is loaded into a
 * TableController, and when both sides exist its last column becomes Primary Status and a
 * Secondary Status column is added. Status cells read the last column of the matching side's own
 * table; all other cells read and write the active model.
 */
package unnamed;

import javax.swing.ComboBoxModel;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

public class RedundantTableModel extends BaseFrame implements ComboModelProvider, CellAccessor {
  
  private final ComboModelProvider primaryModel;
  private final ComboModelProvider secondaryModel;
  
  private final ComboBoxProvider2 primaryControl;
  private final ComboBoxProvider2 secondaryControl;
  
  private final TributaryModel primaryTributary;
  private final TributaryModel secondaryTributary;
  
  private TableController tableHelper = new TableController(this);
  
  /**
   * Placeholder that statusValue returns as the cell value for a side that has not fully started.
   */
  public static final Displayable[] columnClasses;
  
  /**
   * When false, every primary field is null, so each primary access is guarded by this flag.
   */
  private final boolean hasPrimary;
  private final boolean hasSecondary;

  static {
	columnClasses = new Displayable[1];
	columnClasses[0] = TributaryStatus.UNKNOWN;
  }
  
  public RedundantTableModel(String domain,
      ComboModelProvider mRow1,
      ComboModelProvider mRow2,
      ComboBoxProvider2 prim,
      ComboBoxProvider2 sec,
      TributaryModel primT,
      TributaryModel secT) {
    
    super(domain);
    
	// A side with any null part is dropped whole rather than used partly; its parts become
	// children and dependencies only when kept.
	if (mRow1 != null && prim != null && primT != null) {
      attachChild(mRow1, true);
      attachChild(prim, true);
      attachChild(primT, true);
      addDependency(mRow1);
      addDependency(prim);
      addDependency(primT);
      primaryModel = mRow1;
      primaryControl = prim;
      primaryTributary = primT;
      hasPrimary = true;
    }
    else {
      hasPrimary = false;
      primaryModel = null;
      primaryControl = null;
      primaryTributary = null;
    }
    
    if (mRow2 != null && sec != null && secT != null) {
      attachChild(mRow2, true);
      attachChild(sec, true);
      attachChild(secT, true);
      addDependency(mRow2);
      addDependency(sec);
      addDependency(secT);
      secondaryModel = mRow2;
      secondaryControl = sec;
      secondaryTributary = secT;
      hasSecondary = true;
    }
    else {
      hasSecondary = false;
      secondaryModel = null;
      secondaryControl = null;
      secondaryTributary = null;
    }
    
    // With assertions off, a constructor given two incomplete sides still completes, and start
    // then fails on the null active model.
    assert (hasSecondary || hasPrimary) : "Must have at least one set of non-null models";
  }
  
  /**
   * The secondary wins whenever the primary is absent or not fully started, even when no secondary
   * exists, in which case the getActive methods return null.
   */
  private boolean isPrimaryActive() {
    return hasPrimary && primaryModel.isFullyStarted();
  }
  
  public ComboBoxProvider2 getActiveControl() {
    return (isPrimaryActive()) ? primaryControl : secondaryControl;
  }
  
  public TributaryModel getActiveTributary() {
    return (isPrimaryActive()) ? primaryTributary : secondaryTributary;
  }
  
  public void onEvent(EventAttributes command) {
    processEvent(command);
  }
  
  private ComboModelProvider getActiveModel() {
    return (isPrimaryActive()) ? primaryModel : secondaryModel;
  }
  
  /**
   * The side is chosen once, before super.start(); a later switch between sides does not rerun
   * this column setup.
   */
  public void start() {
    updateStatusColumns();
    
    super.start();
  }
  
  private void updateStatusColumns() {
    TableModel model = getActiveModel().getTableModel();
    
    tableHelper.setSource(model, getActiveModel());
    
    // The helper's table then has one more column than the source: with a 4-column source, column
    // 3 becomes Primary Status and column 4 Secondary Status.
    if (hasBothStatuses()) {
      tableHelper.renameColumn(model.getColumnCount() - 1, "Primary Status");
      tableHelper.addColumn("Secondary Status", false, new ColumnSpec(TributaryStatus.TRIBUTARY_OUT_AIS.getLabel(), 5));
    }
  }
  
  public ComboBoxModel getComboBoxModel() {
    return getActiveModel().getComboBoxModel();
  }
  
  public boolean isCellEditable(int col) {
    return tableHelper.isCellEditable(col);
  }
  
  public Cell getCell(int col) {
    return tableHelper.getCell(col);
  }
  
  public TableModel getTableModel() {
    return tableHelper.getTableModel();
  }
  
  public ListSelectionModel getSelectionModel() {
    return tableHelper.getSelectionModel();
  }
  
  /**
   * With both sides and 5 helper columns, columns 0 to 2 read the active table at the same index,
   * column 3 the primary table's last column and column 4 the secondary's.
   */
  public Object getValue(int row, int column) {
    Object ret = null;
    
    if (!isStatusColumn(column)) {
      ret = getActiveModel().getTableModel().getValueAt(row, column);
    }
    else if (isPrimaryStatusColumn(column)) {
      ret = statusValue(row, primaryModel);
    }
    else if (isSecondaryStatusColumn(column)) {
      ret = statusValue(row, secondaryModel);
    }
    else {
      // Reached for an index past the last column; with assertions off it returns null.
      assert false: "Invalid column " + column;
    }
    
    return ret;
  }
  
  private boolean hasBothStatuses() {
    return hasPrimary && hasSecondary;
  }
  
  /**
   * A started side yields its own table's last column at the given row; an unstarted one yields
   * the placeholder array instead.
   */
  private Object statusValue(int row, ComboModelProvider mp) {
    Object ret;
    
    if(!mp.isFullyStarted()) {
      ret = columnClasses;
    }
    else {
      TableModel m = mp.getTableModel();
      ret = m.getValueAt(row, m.getColumnCount() - 1);
    }
    
    return ret;
  }
  
  
  /**
   * Only data columns reach the active model; a write to a status column is dropped, asserting
   * only when assertions are on.
   */
  public void setValue(Object value, int row, int column) {
    if (!isStatusColumn(column)) {
      getActiveModel().getTableModel().setValueAt(value, row, column);
    }
    else {
      assert false : "Unable to set value in row " + row + " column " + column;
    }
  }
  
  /**
   * Reports every cell editable, whatever its row or column; the one-argument overload asks the
   * helper instead.
   */
  public boolean isCellEditable(int row, int col) {
    return true;
  }
  
  /**
   * Every index at or after the first status column counts, out-of-range ones included: the last
   * two columns with both sides, otherwise only the last.
   */
  private boolean isStatusColumn(int column) {
    if (hasBothStatuses()) {
      return column >= tableHelper.getTableModel().getColumnCount() - 2;
    }
    
    return column >= tableHelper.getTableModel().getColumnCount() - 1;
  }
  
  private boolean isPrimaryStatusColumn(int column) {
    if (!hasPrimary) {
      return false;
    }
    
    if (hasBothStatuses()) {
      return column == tableHelper.getTableModel().getColumnCount() - 2;
    }
    
    return column == tableHelper.getTableModel().getColumnCount() - 1;
  }
  
  /**
   * The secondary status column is always the last, whether or not a primary exists.
   */
  private boolean isSecondaryStatusColumn(int column) {
    if (!hasSecondary) {
      return false;
    }
    
    return column == tableHelper.getTableModel().getColumnCount() - 1;
  }
}
