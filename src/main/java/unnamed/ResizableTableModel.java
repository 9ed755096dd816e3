/*
 * Table model base that keeps its own row and column counts, set by subclasses through the
 * Internal setters, and checks cell coordinates against them. isValidCell accepts rows 0 to
 * rowCount-1 and columns 0 to columnCount-1, so with 3 rows row 3 is rejected. refresh calls
 * fireTableDataChanged.
 */
package unnamed;

public abstract class ResizableTableModel extends ReportTableModel
{
  private int rowCount = 0;
  private int columnCount = 0;


  public ResizableTableModel()
  {
  }


  public int getRowCount()
  {
    return this.rowCount;
  }


  public void setRowCountInternal(int count)
  {
    // Changing a count sends no event; a caller wanting the table redrawn calls refresh.
    if (count != this.rowCount)
    {
      this.rowCount = count;
    }
  }


  public int getColumnCount()
  {
    return columnCount;
  }


  public void setColumnCountInternal(int count)
  {
    if (count != this.columnCount)
    {
      this.columnCount = count;
    }
  }


  public boolean isValidCell(int row, int column)
  {
    boolean result;
    if ((row < 0) ||
        (row >= this.rowCount) ||
        (column < 0) ||
        (column >= this.columnCount))
    {
      result = false;
    }
    else
    {
      result = true;
    }
    return result;
  }


  public void refresh()
  {
    fireTableDataChanged();
  }
  

  public void setRows(int rows)
  {
    resizeRows(rows);
  }
}
