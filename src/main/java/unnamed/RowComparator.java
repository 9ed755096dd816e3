package unnamed;

import java.util.Comparator;

public class RowComparator implements Comparator, EventSource2 {

  private int sortColumn       = 4; // index
  private boolean ascending    = true;

  private String name;
  private ModelChangeSupport listeners   = new ModelChangeSupport();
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
        res = _first.getTime().compareTo(_second.getTime());
        break;
      case 1:
        res = _first.getSeverity().compareTo(_second.getSeverity());
        break;
      case 2:
        res = _first.getSource().compareTo(_second.getSource());
        break;
      case 3:
        res = _first.getDescription().compareTo(_second.getDescription());
        break;
      case 4:
        res = _first.getLocation().getName().compareTo(_second.getLocation().getName());
        break;
      case 5:
        res = (_first.isAcknowledged() ? 1 : 0) -
          (_second.isAcknowledged() ? 1 : 0);
        break;
      default:
        assert(false);
      }
      if (!ascending) {
        res *= -1;
      }
      // Ties are broken by the entry id
      if (res == 0) {
        res = new Integer(_first.getId()).compareTo(new Integer(_second.getId()));
      }
    } else {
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
