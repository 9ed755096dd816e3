/*
 * Table model listing the rows of a SensorStatusGroup, one per item, with columns for type, ID,
 * description, an OK flag, severity, problems and location. start adds the columns on first use,
 * rebuilds every row from the group and selects row 0 when there is one. Events from the group
 * mark the node updated and refresh it before the superclass handles them. Columns 2 to 5 are read
 * live from the group, not from the stored row.
 */
package unnamed;

public class ProblemTableModel extends IndicatorTable
  implements EventHandler
{
  private final SensorStatusGroup statusGroup;

  private boolean populated = false;


  public ProblemTableModel(String node, SensorStatusGroup status)
  {
    super(node);

    Assertions2.requireNonNull(status);
    this.statusGroup = status;

    // The group is both a dependency and a child of this node, cast to the type each call takes.
    addDependency((Identifiable) this.statusGroup);
    addChild((BaseSettings) this.statusGroup);
  }
  

  public Selectable getItem(int row)
  {
    return this.statusGroup.getRow(row);
  }

  
  public void onEvent(EventAttributes context)
  {
    fireUpdate();
    refresh();
    super.onEvent(context);
  }


  public void start()
  {
    // Columns are added only on the first start; later starts only rebuild the rows.
    if (!this.populated)
    {
      addColumns();
      this.populated = true;
    }
    rebuildRows();

    if (getTableModel().getRowCount() > 0)
    {
      selectRow(0);
    }

    super.start();
  }


  public Object valueAt(int row, int column)
  {
    Object result;
    switch (column)
    {
      case 2 :
        result = getItem(row).getLabel(ConnectionType.STANDARD);
        break;
        
      // This works out whether to show the Ok icon
      case 3 :
      {
        Displayable[] problems = this.statusGroup.getSpareComponents(row);
        AlarmSeverity severity = this.statusGroup.getSeverityValue(row);
        // OK is true only with no spare components and a severity other than CRITICAL or MAJOR:
        // zero problems at MAJOR gives false, and so does one problem at any severity.
        result = problems.length == 0 &&
                 !(severity == AlarmSeverity.CRITICAL || severity == AlarmSeverity.MAJOR);
      }
        break;

      // The severity column.
      case 4 :
        result = this.statusGroup.getSeverityValue(row);
        break;

      case 5 :
        result = this.statusGroup.getSpareComponents(row);
        break;
        
      default :
        // Columns 0, 1 and 6, and any other index, come from the stored row built by rebuildRows.
        result = getValueAt(row, column);
    }

    return result;
  }


  /**
   * Edits are ignored.
   */
  public void setValueAt(Object valued, int row, int column)
  {
  }


  private void addColumns()
  {
    addColumn(
             "Type",
             false,
             true,
             new ColumnSpec(
                      CardType.LINK.getShortName(),
                      1));

    addColumn(
             "ID",
             false,
             false,
             null);

    addColumn(
             "Description",
             false,
             false,
             null);

    addColumn(
             "OK",
             false,
             false,
             null);

    addColumn(
             "Sev",
             false,
             false,
             null);

    addColumn(
             "Problems",
             false,
             true,
             new ColumnSpec(
                      ProblemType.PLUG_IN_INCORRECT.getLabel(),
                      7));

    addColumn(
             "Location",
             false,
             false,
             null);
  }


  private void rebuildRows()
  {
    this.clearRows();

    int total = this.statusGroup.getRowCount();

    for (int i = 0; i < total; i++)
    {
      Selectable item = getItem(i);
      // Seven cells to match the seven columns; the OK, severity and problems cells stay null
      // because valueAt computes them.
      Object[] newRow =
        new Object[] {
        new Displayable[] { item.getRoot() },
        item.getName6(),
        item.getLabel(ConnectionType.STANDARD), null,
        null, null, item.getCircuits()};

      addRow(newRow);
    }
  }
}
