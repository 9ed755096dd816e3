/*
 * Orders HistoryEntry rows by one of six sort columns, in the chosen direction, and breaks ties by
 * entry index so the order is total. setSort changes the column or direction and notifies
 * listeners only on a real change.
 */
package unnamed;

import java.util.Comparator;

public class RowComparator implements Comparator, EventSource2 {

  /**
   * The default is column 4, the timestamp, in ascending order.
   */
  private int sortColumn       = 4; // index
  private boolean ascending    = true;

  private String name;
  private ModelChangeSupport listeners   = new ModelChangeSupport();
  /**
   * One event object is reused for every notification.
   */
  private final EventAttributes changeEvent;

  public RowComparator(String name) {
    this.name = name;
    this.changeEvent = new EventAttributes(this, this.name);
  }

  public int getSortColumn() {
    return sortColumn;
  }

  public boolean isAscending() {
    return ascending;
  }

  public void setSort(int newSortColumn, boolean newAscending) {
    // Sort column indexes outside 0 to 5 are rejected.
    if ((newSortColumn < 0) ||
        (newSortColumn > 5)) {
      throw new IllegalArgumentException();
    }

    if (sortColumn != newSortColumn ||
        ascending != newAscending) {
      sortColumn = newSortColumn;
      ascending = newAscending;
      fireChange();
    }
  }

  public int compare(Object first, Object second) {
    int res = 0;
    if ((first instanceof HistoryEntry) &&
        (second instanceof HistoryEntry)) {
      HistoryEntry _first = (HistoryEntry)first;
      HistoryEntry _second = (HistoryEntry)second;
      switch (sortColumn) {
      case 0:
        res = _first.getCategory().getName().compareTo(_second.getCategory().getName());
        break;
      case 1:
        res = _first.getStatus().compareTo(_second.getStatus());
        break;
      case 2:
        res = _first.getState().compareTo(_second.getState());
        break;
      case 3:
        res = _first.getName().compareTo(_second.getName());
        break;
      case 4:
        res = _first.getTimestamp().getDate().compareTo(_second.getTimestamp().getDate());
        break;
      case 5:
        // In ascending order, entries with an alias sort after those without one.
        res = (_first.hasAlias() ? 1 : 0) -
          (_second.hasAlias() ? 1 : 0);
        break;
      default:
        assert(false);
      }
      // The direction is applied before the tie-break, so equal keys are always ordered by
      // ascending index.
      if (!ascending) {
        res *= -1;
      }
      // Ties are broken by the entry id
      if (res == 0) {
        res = new Integer(_first.getIndex()).compareTo(new Integer(_second.getIndex()));
      }
    } else {
      // Any argument that is not a HistoryEntry throws.
      throw new IllegalArgumentException();
    }
    return res;
  }

  public void addListener(ChangeListener2 listener) { listeners.addListener(listener); }
  public void removeListener(ChangeListener2 listener) { listeners.removeListener(listener); }

  //----------------------------------------------------------------------
  // Internals only below this point
  //

  private void fireChange() {
    listeners.fire(changeEvent);
  }
}
