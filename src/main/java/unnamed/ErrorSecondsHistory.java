/*
 * Builds a table of error-second history rows, one DateRange per bucket of a terminal data source,
 * each holding a value for every one of seven fixed columns. start clears the rows, attaches the
 * data and subset listeners, loads every bucket and activates the frame once. Data-source changes
 * come in through deliver and onRefresh and append newer buckets, while subset changes come in
 * through deliverEvents and re-query each row's events through a shared date filter under the
 * subset node. Each added or updated row raises a notification carrying its row index to the
 * refresh listeners. The subset listener is detached while rows are built or re-queried and
 * attached again afterwards.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ErrorSecondsHistory
  extends BaseFrame
  implements Timeline {

  /**
   * columns holds the seven Column definitions in the order added by createColumns. buckets holds
   * one DateRange per row, and its indexes are the ones used by getBucket, getData and
   * notifyColumn.
   */
  private ArrayList columns     = new ArrayList();
  private ArrayList buckets = new ArrayList();

  private final ListenerSource dataSource;
  private final DataNode subset;
  private final DateFilter dateFilter;

  /**
   * Each column's key is the name under which addBucket stores that column's value inside a row's
   * DateRange.
   */
  private Column errorSecondsColumn = null;
  private Column severelyErroredColumn = null;
  private Column unavailableColumn = null;
  private Column rslColumn = null;
  private Column frameLossColumn = null;
  private Column eventColumn = null;
  private Column configColumn = null;

  private final ChangeListener2 subsetListener;

  /**
   * Refresh listeners receive one event per added or updated row, carrying the row index under
   * "column".
   */
  private ModelChangeSupport listeners6   = new ModelChangeSupport();

  private final ChangeListener2 dataListener;

  private boolean remote = false;

  public ErrorSecondsHistory(String name,
                             ListenerSource dataSource,
                             EventSource eventSource) {
    super(name);
    // Both sources are checked before any field is set, so a null source fails the construction.
    if (eventSource == null ||
        dataSource == null) {
      throw new NullPointerException();
    }

    // Columns are created before any row can be built, because addBucket reads their keys.
    createColumns();
    this.dataListener = new DataListener(this);
    this.subsetListener = new SubsetListener(this);

    this.dataSource = dataSource;
    // The date filter is a child of the subset node; queryEvents moves its range to read the
    // events of one row's time span.
    this.subset = new DataNode(name + "alarmlogsubset", eventSource);
    DateFilter filter = new DateFilter("datefilter");
    this.dateFilter = filter;
    subset.addChildNode(this.dateFilter);

    addDependency(this.dataSource);
    addDependency(this.subset);
  }

  public synchronized void addRefreshListener(ChangeListener2 listener) { listeners6.addListener(listener); }
  public synchronized void removeRefreshListener(ChangeListener2 listener) { listeners6.removeListener(listener); }

  public void setRemote(boolean remote) {
    this.remote = remote;
  }

  /**
   * Online means the frame has been activated; start does that.
   */
  public boolean isOnline() {
    return isActive();
  }

  /**
   * loadBuckets also does nothing until the data source is terminal.
   */
  public boolean hasData() {
    return dataSource.isTerminal();
  }

  //----------------------------------------------------------------------
  // Bucket access
  //

  public synchronized int countRows() {
    return buckets.size();
  }

  /**
   * Returns null for an index outside 0 to countRows() - 1.
   */
  public synchronized DateRange getBucket(int bucketIdx) {
    DateRange tmp = null;
    if (isValidIndex(bucketIdx)) {
      tmp = (DateRange) buckets.get(bucketIdx);
    }
    return tmp;
  }

  /**
   * If startIdx > endIdx the call throws. If either index is out of range, an empty array is
   * spanned. Example: with 5 rows, getData(1, 3) spans rows 1, 2 and 3, because subList excludes
   * its upper bound and endIdx + 1 is passed.
   */
  public synchronized DateRange getData(int startIdx, int endIdx)
    throws IllegalArgumentException {
    if (startIdx > endIdx) {
      throw new IllegalArgumentException();
    }
    DateRange[] tmp = new DateRange[0];
    if (isValidIndex(startIdx) &&
        isValidIndex(endIdx)) {
      List l = buckets.subList(startIdx, endIdx + 1);
      tmp = new DateRange[l.size()];
      l.toArray(tmp);
    }
    return DateRange.span(tmp);
  }

  //----------------------------------------------------------------------
  // Column handling
  //

  public synchronized Column[] getColumns() {
    Column[] cols = new Column[columns.size()];
    columns.toArray(cols);
    return cols;
  }

  //----------------------------------------------------------------------
  // Lifecycle
  //

  public void start() {
    // Clearing first means a restart reloads the rows instead of appending duplicates. Activation
    // and the change notice happen only when the frame is not already active.
    buckets.clear();
    dataSource.addListener2(dataListener);
    attachListener();
    loadBuckets(false, 0);
    if (!isActive()) {
      activate();
      publishChange();
    }
  }

  public void onStopped() {
    // Stops both listeners; the rows loaded so far are kept.
    dataSource.removeListener2(dataListener);
    detachListener();
  }

  //----------------------------------------------------------------------
  // Internals only below this point
  //

  private boolean isValidIndex(int bucketIdx) {
    boolean tmp = false;
    if (bucketIdx >= 0 && bucketIdx < buckets.size()) {
      tmp = true;
    }
    return tmp;
  }

  private void createColumns() {
    errorSecondsColumn =
      new Column("es",
                 "Errored Seconds",
                 SecondStats.class);

    severelyErroredColumn =
      new Column("ses",
                 "Severely Errored Seconds",
                 SecondStats.class);

    unavailableColumn =
      new Column("us",
                 "Unavailable Seconds",
                 SecondStats.class);

    frameLossColumn =
      new Column("fls",
                 "Frame-loss Seconds",
                 SecondStats.class);

    eventColumn =
      new Column("event",
                 "Event Detected",
                 EventList2.class);

    configColumn =
      new Column("config",
                 "Configuration Changes",
                 ConfigChangeList.class);

    rslColumn =
      new Column("rsl",
                 "RSL",
                 ClampedRange.class);

    addColumn(errorSecondsColumn);
    addColumn(severelyErroredColumn);
    addColumn(unavailableColumn);
    addColumn(frameLossColumn);
    addColumn(eventColumn);
    addColumn(configColumn);
    addColumn(rslColumn);
  }

  /** If isUpdate is true, only the buckets from bucketChangeIndex on
      are added, and only when that index lies beyond the current
      bucket list. Otherwise every bucket of the data source is
      added. */
  private synchronized void loadBuckets(boolean isUpdate, int bucketChangeIndex) {
    // Nothing is loaded while the data source is not terminal, and listeners then stay attached as
    // they were.
    if (dataSource.isTerminal()) {
      detachListener();
      Bucket[] newBuckets = dataSource.getChannels();

      if (isUpdate) {
        // See if the bucket change index actually requires a change to our
        // set of buckets
        if (bucketChangeIndex > buckets.size() - 1) {
          for (int i = bucketChangeIndex; i < newBuckets.length; i++) {
            addBucket(newBuckets[i]);
            notifyColumn(i);
          }
        }
      } else {
        for (int i = 0; i < newBuckets.length; i++) {
          addBucket(newBuckets[i]);
          notifyColumn(i);
        }
      }

      attachListener();
    }
  }

  /** Builds a date range holding one value per column and appends it. */
  private synchronized void addBucket(Bucket bucket) {
    DateRange range =
      new DateRange(bucket.getStartTime(),
                    bucket.getStopTime());
    double rateScale = 0.0;
    SecondStats stats =
      new SecondStats(bucket.getErroredSeconds(),
                      bucket.getSeverelyErroredSeconds(),
                      bucket.getUnavailableSeconds(),
                      bucket.getElapsedSeconds(),
                      bucket.getFrameLossSeconds(),
                      bucket.getBitErrors(),
                      bucket.getBlockErrors(),
                      bucket.getAvailableSeconds(),
                      0,
                      0,
                      0,
                      0,
                      0,
                      0,
                      0L,
                      rateScale);
    // One SecondStats object is shared by the four seconds columns; each column reads its own
    // figure from it.
    range.setValue(errorSecondsColumn.getKey(),
                              stats);

    range.setValue(severelyErroredColumn.getKey(),
                              stats);

    range.setValue(unavailableColumn.getKey(),
                              stats);

    range.setValue(frameLossColumn.getKey(),
                              stats);

    // The events shown for a row are those the date filter yields for that row's start and end
    // dates.
    List list = queryEvents(range);

    range.setValue(eventColumn.getKey(),
                              new EventList2(list));

    // The configuration column always starts with four empty lists.
    range.setValue(configColumn.getKey(),
                              new ConfigChangeList(new ArrayList(),
                                                   new ArrayList(),
                                                   new ArrayList(),
                                                   new ArrayList()));
    range.setValue(rslColumn.getKey(),
                              new ClampedRange(bucket.getMinimumRsl(),
                                               bucket.getMaximumRsl(),
                                               -100.0,
                                               -20.0,
                                               bucket.getAverageRsl(),
                                               -100.0,
                                               -20.0,
                                               -100.0,
                                               -20.0,
                                               -50.0));
    appendBucket(range);
  }

  private synchronized void appendBucket(DateRange range) {
    // This is checked only when assertions are enabled.
    assert (range != null);
    buckets.add(range);
  }

  /** Re-queries the events of every bucket that has any. */
  private synchronized void refreshEvents() {
    // Rows whose new query returns no events keep their previous event list, and no notification
    // is raised for them. Example: row 2 yields 3 events and is updated and notified; row 3 yields
    // none and is left unchanged.
    detachListener();
    // Simplify algorithm by assuming that bucket boundaries are
    // unchanged
    for (int i = 0; i < buckets.size(); i++) {
      DateRange range = (DateRange) buckets.get(i);
      List list = queryEvents(range);
      if (list.size() > 0) {
        // The cast relies on the "event" key matching eventColumn's key and on addBucket having
        // stored an EventList2 there.
        EventList2 eventList =
          (EventList2)range.getValue("event");
        eventList.setEvents(list);
        notifyColumn(i);
      }
    }
    attachListener();
  }

  private List queryEvents(DateRange range) {
    // The filter is shared, so after a call it stays set to the last range queried.
    dateFilter.setRange(range.getStart().getDate(), range.getEnd().getDate());
    return dateFilter.getItems();
  }

  public synchronized void addColumn(Column col) {
    columns.add(col);
  }

  private void detachListener() {
    subset.removeListener(subsetListener);
  }

  private void attachListener() {
    subset.addListener(subsetListener);
  }

  private void notifyColumn(int bucketIdx) {
    EventAttributes ev = new EventAttributes(this, getName2());
    // The value stored under "column" is a row index, not a column index.
    ev.put("column", new Integer(bucketIdx));
    listeners6.fire(ev);
  }

  private void publishChange() {
    fireUpdate();
  }

  //----------------------------------------------------------------------
  // Listener callbacks
  //

  private synchronized void onRefresh(EventAttributes ev) {
    // The event must carry an Integer under "bucketChangeIndex"; otherwise the unboxing throws.
    loadBuckets(true, ((Integer)ev.get("bucketChangeIndex")).intValue());
  }

  private void processEvents() {
    refreshEvents();
  }

  // Entry points for the listener classes
  public static void deliver(ErrorSecondsHistory history, EventAttributes ev) {
    history.onRefresh(ev);
  }

  public static void deliverEvents(ErrorSecondsHistory history) {
    history.processEvents();
  }
}
