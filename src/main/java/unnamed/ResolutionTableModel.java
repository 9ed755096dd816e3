package unnamed;

import javax.swing.BoundedRangeModel;
import javax.swing.DefaultBoundedRangeModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ListSelectionModel;

/**
 * This model is responsible for handling the table of resolution data. Views
 * should be attached to this model to show an "allocated resolution table".
 * <p/>
 * The model keeps an unscrolled (visible) range and a scrolled range over the
 * rows of the current data source.
 * <p/>
 * A BoundedRangeModel is used to act as the adaptor between
 * the views and this model in order to facilitate scrolling.
 * <p/>
 * The model also encapsulates the primary and secondary selection models
 * used by the views.
 */
public class ResolutionTableModel
				extends BaseFrame
				implements RangeController {

	// States for describing various views of the world:

	/**
	 * Tracks the state of the unscrolled area
	 */
	private RangeState visibleRange = new RangeState(this);

	/**
	 * Tracks the state of the scrolled area
	 */
	private RangeState scrollRange = new RangeState(this);

	/**
	 * The primary selection works on absolute row coordinates; the secondary
	 * selection is relative to the visible range.
	 */
	private DefaultListSelectionModel primarySelection =
					new DefaultListSelectionModel();

	private DefaultListSelectionModel secondarySelection =
					new DefaultListSelectionModel();

	/**
	 * The current scroll position, that is, the state of the scroll bars.
	 * The extent tracks the extent of the visible range and the value
	 * tracks its start.
	 */
	private DefaultBoundedRangeModel scrollModel =
					new DefaultBoundedRangeModel();

	/**
	 * The set of columns to be displayed.
	 */
	private Column[] columns =
					null;

	/**
	 * The set of data sources to be used for information access.
	 */
	private DataSource currentSource = null;

	/**
	 * There are four data sources to be used
	 */
	private DataSource radio1Coarse = null;
	private DataSource radio1Fine = null;
	private DataSource radio2Fine = null;
	private DataSource radio2Coarse = null;

	/**
	 * The listeners interested in changes to the model.
	 */
	private ModelChangeSupport listeners = new ModelChangeSupport();
	private EventAttributes lastEvent = null;

	/**
	 * True if we're currently updating a selection. This is here
	 * to allow us to implement selections without causing infinit loops.
	 */
	private boolean updating = false;

	/**
	 * The current selection, if any. These values are inclusive. If
	 * selectionStart is set to -1, there is no selection.
	 */
	private int selectionStart = -1;
	private int selectionEnd = -1;

	/**
	 * The current source scale information. That is, the current radio
	 * and the current source resolution (1 = fine, 2 = coarse).
	 */
	private int sourceRadio = 1;
	/**
	 * Valid pairs are radio 1 or 2 with resolution 1 or 2. getSource rejects any other pair.
	 */
	private int sourceResolution = 1;

	/**
	 * These starting values match the fine case in setSource, because the model starts on
	 * resolution 1.
	 */
	private int maxRows = 672;
	private int minRows = 48;

	private SourceChangeListener sourceChangeListener = new SourceChangeListener(this);
	private SourceEventListener sourceEventListener = new SourceEventListener(this, null);

	private static int counter = 0;

	/**
	 * Construct a new default model.
	 */
	public ResolutionTableModel(String name,
	                            DataSource fine1,
	                            DataSource fine2,
	                            DataSource coarse1,
	                            DataSource coarse2) {
		super(name);
		Assertions2.requireNonNull(fine1);
		Assertions2.requireNonNull(fine2);
		Assertions2.requireNonNull(coarse1);
		Assertions2.requireNonNull(coarse2);

		radio1Coarse = coarse1;
		radio2Coarse = coarse2;
		radio1Fine = fine1;
		radio2Fine = fine2;


		// Starts on radio 1, fine resolution.
		currentSource = getSource(sourceRadio, sourceResolution);

		addFlaggedDependency(radio1Coarse, false);
		addFlaggedDependency(radio1Fine, false);
		addFlaggedDependency(radio2Coarse, true);
		addFlaggedDependency(radio2Fine, true);

		registerSelectionListeners();
	}

	/**
	 * Implements the default start method. Reloads columns and attaches listeners
	 * to the data source.
	 */
	public void start() {
		attachListeners();
		reloadColumns();

		// On the first invocation, notify the listeners.
		if (!isActive()) {
			// notifyChanged fires only on the first start, while the model is not yet active.
			activate();
			notifyChanged();
		}

	}

	/**
	 * Attaches the listeners to the current data source.
	 *
	 */
	public void attachListeners() {
		currentSource.addListener(sourceChangeListener);
		currentSource.addRefreshListener(sourceEventListener);
	}

	/**
	 * Detaches the listeners from the current data source.
	 */
	public void detachListeners() {
		currentSource.removeListener(sourceChangeListener);
		currentSource.removeRefreshListener(sourceEventListener);
	}

	/**
	 * Detects important things when rows change.
	 *
	 * @param rows number of rows
	 */
	public void onRowsChanged(int rows) {
		// Syncing first makes the ranges reflect the new row count before they are clamped.
		syncScrollModel();

		// Side effects of row changes:
		if (scrollRange.exceeds(rows)) {
			setScrollPosition(scrollRange.clamp(rows));
		}

		if (visibleRange.exceeds(rows)) {
			setVisibleOffset(visibleRange.clamp(rows));
		}

	}

	/**
	 * Synchronize the model that manges the scroll bar. This should be
	 * called anytime important things change.
	 */
	public void syncScrollModel() {
		// Needs columns loaded by reloadColumns. The visible extent set here is max(rows,
		// maxRows), so at fine resolution 100 rows give 672 and 1000 rows give 1000. The minimum
		// row count is min(rows, minRows): 20 for 20 rows, 48 for 100.
		int rows = currentSource.countRows();

		updateSelection(rows);

		// The unscrolled range.
		visibleRange.setExtent(Math.max(rows, maxRows));
		visibleRange.setItemCount(columns.length);
		visibleRange.setMinimumRows(Math.min(rows, minRows));

		// The scrolled range tracks the position of the unscrolled range:
		scrollRange.setExtent(Math.max(minRows, visibleRange.getExtent()));
		// The scrolled extent is at least minRows. Item counts are column counts, not row counts.
		scrollRange.setItemCount(columns.length);
		scrollRange.setOffset(visibleRange.getStart());

		// Listeners that check getValueIsAdjusting can skip the intermediate events and act on the
		// final one fired by setValueIsAdjusting(false).
		scrollModel.setValueIsAdjusting(true);
		scrollModel.setMinimum(0);
		scrollModel.setMaximum(rows);
		scrollModel.setValue(visibleRange.getStart());
		scrollModel.setExtent(visibleRange.getExtent());
		scrollModel.setValueIsAdjusting(false);
	}

	/**
	 * Update the selection when there are changes.
	 *
	 * @param size number of rows in the source.
	 */
	public void updateSelection(int size) {
		Assertions2.requireNonNull(primarySelection);

		// Fire a selection event if the last row is selected:
		int end = size - 1;
		// DefaultListSelectionModel reports -1 for both bounds when nothing is selected, so an
		// empty source (end -1) with an empty selection also fires.
		int lo = primarySelection.getMinSelectionIndex();
		int hi = primarySelection.getMaxSelectionIndex();

		if (end >= lo && end <= hi) {
			fireSelectionEvent();
		}

		// Take care of the selection position:
		int end2 = end - scrollRange.getOffset();
		// The upper bound includes the column count itself.
		if (end2 >= 0 && end2 <= scrollRange.getColumnCount()) {
			scrollRange.fireTableDataChanged();
		}
	}

	/**
	 * Reload and reset the columns in response to changes. We reset the view
	 * regions and sync up the scroll model.
	 */
	public void reloadColumns() {
		columns = currentSource.getColumns();
		// Fresh RangeState objects replace the old ones, so references obtained from
		// getTimelineModel or getTableModel must be fetched again.
		visibleRange = new RangeState(this);
		scrollRange = new RangeState(this);

		visibleRange.setOffset(0);
		visibleRange.setStart(0);
		// columns is set first because syncScrollModel reads its length.
		syncScrollModel();
	}

	/**
	 * Called when we stop tracking the model. Should detach the listeners
	 * from the data source.
	 */
	public void onStopped() {
		detachListeners();
	}

	/**
	 * Sets the data source radio.
	 *
	 * @param radio desired radio
	 */
	public void setSource(int radio) {
		setSource(radio, getSampling());
	}

	/**
	 * Gets the current selected source radio.
	 *
	 * @return current selected source radio
	 */
	public int getSource() {
		return sourceRadio;
	}

	public boolean isSourceEnabled(int radio) {
		DataSource src = getSource(radio, getSampling());
		if (src == null) {
			return false;
		}

		return (src.isOnline()) && (src.hasData());
	}

	/**
	 * Sets the data source resolution.
	 *
	 * @param resolution desired resolution
	 */
	public void setSampling(int resolution) {
		setSource(getSource(), resolution);
	}

	/**
	 * Gets the current resolution.
	 *
	 * @return current resolution
	 */
	public int getSampling() {
		return sourceResolution;
	}

	/**
	 * Configures the model to track the specified radio and resolution.
	 *
	 * @param radio      new radio
	 * @param resolution      new resolution
	 */
	public void setSource(int radio, int resolution) {
		// An unsupported pair, or the source already in use, leaves everything unchanged.
		DataSource newSource = getSource(radio, resolution);
		// Don't change if we can't or if we already have the source:
		if (newSource == null || newSource == currentSource) {
			return;
		}

		// An offline or empty source is refused, but listeners are still notified.
		if (!(newSource.isOnline()) || !(newSource.hasData())) {
			notifyChanged();
			return;
		}

		// Listeners are detached while currentSource is still the old source, and attached again
		// after reloadColumns.
		detachListeners();
		currentSource = newSource;
		sourceRadio = radio;
		sourceResolution = resolution;
		switch (resolution) {
			case 2:
				// coarse
				maxRows = 30;
				minRows = 30;
				break;
			case 1:
				// fine
				maxRows = 672;
				minRows = 48;
				break;
			default:
				Assertions2.fail();
		}

		reloadColumns();
		attachListeners();

		// Changing views is the same as starting over:
		primarySelection.clearSelection();
		// The selected row indices referred to the old source.
		secondarySelection.clearSelection();

		notifyChanged();

	}

	/**
	 * Returns the desired source for the given radio and resolution.
	 *
	 * @param radio      radio desired
	 * @param resolution resolution desired
	 *
	 * @return source, or null if no such source is supported
	 */
	private DataSource getSource(int radio, int resolution) {
		DataSource ret;

		if (radio == 1 && resolution == 2) {
			ret = radio1Coarse;
		} else if (radio == 1 && resolution == 1) {
			ret = radio1Fine;
		} else if (radio == 2 && resolution == 2) {
			ret = radio2Coarse;
		} else if (radio == 2 && resolution == 1) {
			ret = radio2Fine;
		} else {
			Assertions2.fail("sourceRadio = " + radio +
							" sourceResolution = " + resolution);
			ret = null;
		}
		return ret;
	}

	/**
	 * Retrieves the visible range state for this model.
	 *
	 */
	public RangeView getTimelineModel() {
		return visibleRange;
	}

	/**
	 * Retrieves the current scrolled range.
	 *
	 * @return the scroll range of the model
	 */
	public RangeView getTableModel() {
		return scrollRange;
	}

	/**
	 * Gets the list selection model to be used for the primary table.
	 *
	 */
	public ListSelectionModel getTimelineRange() {
		return primarySelection;
	}

	/**
	 * Retrieves the list selection model used by the secondary table.
	 *
	 */
	public ListSelectionModel getColumnSelectionModel() {
		return secondarySelection;
	}


	/**
	 * Retrieves the scroll model.
	 *
	 * @return the scroll model
	 */
	public BoundedRangeModel getScrollModel() {
		return scrollModel;
	}

	/**
	 * Retrieves information on how many total rows should shown in the table.
	 *
	 * @return the row count of the current source
	 */
	public int getRowCount() {
		return currentSource.countRows();
	}

	/**
	 * Retrieves the name for a specific row.
	 *
	 * @param row Row index requested.
	 */
	public Column getRowData(int row) {
		// The index selects from the column array, so valid values run from 0 to columns.length -
		// 1.
		if (row < 0 || row >= columns.length) {
			Assertions2.fail("rowIndex = " + row);
			return null;
		}
		return columns[ row];
	}

	/**
	 * Initializes the selection listeners used to track selected areas
	 * on either the left or right panes.
	 */
	private void registerSelectionListeners() {
		primarySelection.addListSelectionListener(new LeftSelectionListener(this));
		secondarySelection.addListSelectionListener(new RightSelectionListener(this));
	}

	/**
	 * Sets the selection range to the specified values.
	 *
	 * @param first first selected row
	 * @param last last selected row
	 * @param except selection model to be left unchanged
	 */
	private synchronized void setSelectionRange(int first, int last, int except) {
		// An unchanged range returns without touching the selection models or firing an event.
		if (first == selectionStart && last == selectionEnd) {
			return;
		}

		selectionStart = first;
		selectionEnd = last;

		// except 1 leaves primarySelection alone and 2 leaves secondarySelection alone. Any other
		// value updates both.
		applySelection(except);
		fireSelectionEvent();
	}

	/**
	 * Applies the current selection range to the selection models.
	 *
	 * @param except selection model to be left unchanged
	 */
	private void applySelection(int except) {
		if (updating) {
			return;
		}
		// Setting a selection model fires its listeners, which can re-enter here. While updating
		// is set, such nested calls return at once.
		updating = true;

		int start = selectionStart;
		int end = selectionEnd;

		if (start < 0 || end < 0 || start > end) {
			// empty selection range:
			primarySelection.clearSelection();
			secondarySelection.clearSelection();

		} else {
			// Set the primary selection?
			if (except != 1) {
				primarySelection.setSelectionInterval(start, end);
			}

			if (except == 2) {
			} else {
				int scrollOff = visibleRange.getStart();
				int scrollExt = visibleRange.getExtent();
				// For example, visible start 100, extent 48 and selection 90 to 120 map to
				// -10..20, which is clipped to 0..20.
				int selStart = start - scrollOff;
				int selEnd = end - scrollOff;

				if (selStart > scrollExt || selEnd < 0) {
					// No intersection with scrolled range:
					secondarySelection.clearSelection();

				} else {
					// Intersects the scrolled region; clip to scrolled coord:
					selStart = Math.max(0, selStart);
					selEnd = Math.min(scrollExt, selEnd);
					secondarySelection.setSelectionInterval(selStart, selEnd);
				}
			}
		}

		updating = false;
	}

	/**
	 * Sets the scroll offset of the table, clipped to the valid range.
	 *
	 * @param newOff new value for the table offset
	 */
	public void setDetailPosition(int newOff) {
		int scrollOff;

		// Offsets are clamped to the range 0 through row count minus visible extent, with the
		// lower bound tested first.
		int scrollSiz = currentSource.countRows() - visibleRange.getExtent();

		if (newOff < 0) {
			scrollOff = 0;
		} else if (newOff > scrollSiz) {
			scrollOff = scrollSiz;
		} else {
			scrollOff = newOff;
		}

		// Nothing fires when the clamped offset equals the current one.
		if (scrollOff != scrollRange.getOffset()) {
			scrollRange.setOffset(scrollOff);
			// The visible start follows the new offset, so the secondary selection is remapped
			// against it.
			visibleRange.setStart(scrollRange.getOffset());

			// Just the primary range has changed:
			applySelection(1);
			scrollRange.fireChanged();
		}
	}

	/**
	 * Retrieves information about the data in the current selection range.
	 *
	 */
	public DateRange getReportRange() {
		// The end is clamped to the last row, so selection 10 to 50 over 30 rows reads 10 to 29.
		// Returns null with no selection, or when the clamped end falls before the start, as on an
		// empty source.
		final int end = getClampedEnd();
		DateRange ret = null;
		if (selectionStart >= 0 && selectionEnd >= 0 && end >= selectionStart) {
			ret = currentSource.getData(selectionStart, end);
		}
		return ret;
	}

	/**
	 * Retrieves information about the data at the start of the selection range.
	 *
	 */
	public DateRange getReportStart() {
		return RangeState.rowData(visibleRange, selectionStart);
	}

	/**
	 * Retrieves information about the data at the end of the selection range.
	 *
	 */
	public DateRange getReportEnd() {
		return RangeState.rowData(visibleRange, getClampedEnd());
	}

	/**
	 * Retrieves information about the data in the scroll range, which it should
	 * be noted is not the same thing as the selection area.
	 *
	 */

	public DateRange getDetailStart() {
		return RangeState.rowData(scrollRange, scrollRange.getStart());
	}

	/**
	 * Retrieves information about the last visible data in the primary table.
	 *
	 */

	public DateRange getDetailEnd() {
		return RangeState.rowData(visibleRange,
						scrollRange.getStart() +
										Math.min(
														currentSource.countRows() - 1,
														visibleRange.getStart() + visibleRange.getExtent() - 1));
	}

	/**
	 * Figures out if the column is of a certian class.
	 *
	 * @param index    column index
	 * @param clazz    Class of desired column
	 */
	public boolean isRowOfType(int index, Class clazz) {
		// Reads the current source's columns rather than the cached field.
		final Column[] columns = currentSource.getColumns();
		Assertions2.check(index >= 0);
		Assertions2.check(index < columns.length);
		return columns[ index].getValueClass().equals(clazz);
	}

	/**
	 * Sets the scroll position of the model directly.
	 *
	 * @param off position to set scroll position
	 */
	private void setScrollPosition(int off) {
		scrollRange.moveTo(off);
	}

	/**
	 * Sets the offset of the visible range. Not for external use.
	 *
	 * @param off position for the visible range
	 */
	private void setVisibleOffset(int off) {
		visibleRange.moveTo(off);
	}

	/**
	 * Notifies all the listeners that something has changed.
	 */
	private void notifyChanged() {
		fireUpdate();
	}

	/**
	 * Adds a listener for model changes.
	 *
	 * @param listener new listener
	 */
	public synchronized void addChangeListener(ChangeListener2 listener) {
		listeners.addListener(listener);
	}

	private int getClampedEnd() {
		// With zero rows this is -1.
		return Math.min(selectionEnd, currentSource.countRows() - 1);
	}

	private void fireSelectionEvent() {
		if (lastEvent == null) {
			// One event object is created on first use and reused for every selection event.
			lastEvent = new EventAttributes(this, getName2());
		}
		listeners.fire(lastEvent);
	}


	// Accessors used by the helper classes:

	public static boolean isUpdating(ResolutionTableModel x) {
		return x.updating;
	}

	public static DefaultListSelectionModel primarySelectionOf(
					ResolutionTableModel x) {
		return x.primarySelection;
	}

	public static void setSelectionRangeOf(
					ResolutionTableModel x,
					int first,
					int last,
					int except) {
		x.setSelectionRange(first, last, except);
	}

	public static DefaultListSelectionModel secondarySelectionOf(
					ResolutionTableModel x) {
		return x.secondarySelection;
	}

	public static RangeState scrollRangeOf(ResolutionTableModel x) {
		return x.scrollRange;
	}

	public static void applySelectionOf(
					ResolutionTableModel x,
					int except) {
		x.applySelection(except);
	}

	public static DataSource sourceOf(
					ResolutionTableModel x) {
		return x.currentSource;
	}

	public static int sourceResolutionOf(
					ResolutionTableModel x) {
		return x.sourceResolution;
	}

	public static Column[] columnsOf(
					ResolutionTableModel x) {
		return x.columns;
	}

}
