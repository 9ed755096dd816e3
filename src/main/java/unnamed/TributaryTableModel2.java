/*
 * Keeps a three-column table of tributary lines (line number, name, status) behind a
 * TableController and exposes loopback, AIS and PRBS controls for the selected row. onEvent
 * dispatches events from the line source, alarm monitor, loopback selector and PRBS source,
 * refreshing rows or PRBS panels before forwarding the event. Selection changes fire an update
 * through SelectionAdapter. start builds one PRBS status panel per configured channel, builds the
 * columns once and selects row 0 if nothing is selected. PRBS features exist only when both
 * tributaryConfig and prbsSource are given.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

/**
 *    	TributaryTableModel2 provides a table of the tributary lines with
 *         		their status and access to the PRBS settings of the selected line
 *
 */
public class TributaryTableModel2 extends BaseFrame implements ViewComponent2 {
	private final LineSource source;
	private final AbstractAlarmMonitor statusModel;
	private final LoopbackStateAccess selector;
	/**
	 * The controller is given a TableModelAdapter, through which it reaches getValueAt; its
	 * selection model is the one this class exposes.
	 */
	private final TableController selectionHolder = new TableController(
			new TableModelAdapter(this, null));
	private final List prbsPanels = new ArrayList();
	/**
	 * Set once by buildColumns so that later starts do not rebuild the columns.
	 */
	private boolean columnsBuilt = false;
	private ChannelSource tributaryConfig;
	/**
	 * Holds one OnOffPanel per row index, built on demand by getPrbsPanel and cleared by start.
	 */
	private Map panelCache = new HashMap();
	private RowAccess prbsSource;

	public TributaryTableModel2(String name, LineSource tributary,
								AbstractAlarmMonitor status, LoopbackStateAccess selector, 
								ChannelSource tributaryConfig,
								RowAccess prbsSource) {
		super(name);
		// tributaryConfig and prbsSource are not checked here. Both null turns PRBS off, while
		// exactly one null fails the assertion in isPrbsSupported.
		Assertions2.requireNonNull(tributary, status, selector);
		this.source = tributary;
		this.statusModel = status;
		this.selector = selector;
		this.tributaryConfig = tributaryConfig;
		this.prbsSource = prbsSource;
		// Single selection makes getSelectedIndex name exactly one row.
		this.getSelectionModel().setSelectionMode(
				ListSelectionModel.SINGLE_SELECTION);
		this.getSelectionModel()
				.addListSelectionListener(new SelectionAdapter(this, null));
		this.addDependency(this.source);
		this.addDependency((Identifiable) this.statusModel);
		this.addDependency(this.selector);
		if (isPrbsSupported())
		{
			this.addDependency(this.tributaryConfig);
			this.addDependency(this.prbsSource);
			
			this.addChild(this.prbsSource);
			
		}
		this.addChild(this.source);
		this.addChild((BaseSettings) this.statusModel);
		this.addChild(this.selector);
	}

	/**
	 * Dispatches the update by its source, then forwards it.
	 */
	public void onEvent(EventAttributes update) {
		Object sender = update.getSource();
		if (sender == this.source) {
			this.onSourceChanged();
		} else if (sender == this.statusModel) {
			this.onStatusChanged();
		} else if (sender == this.selector) {
			this.onSelectionChanged();
		} else if (sender == this.prbsSource)
		{
			this.refreshPrbsState();
		}
		else {
			// An event from any other sender fails here when assertions are enabled; without
			// assertions it is still forwarded.
			assert false;
		}
		super.onEvent(update);
	}
	
	private void refreshPrbsState()
	{
		// Loops over prbsSource.getCount() but indexes prbsPanels, which start sizes to
		// tributaryConfig.getCount(). The two counts must agree and start must have run, or get
		// throws IndexOutOfBoundsException.
		for (int i = 0; i < this.prbsSource.getCount(); i++)
		{
			G821DataPanel panel = (G821DataPanel)this.prbsPanels.get(i);
			panel.setData(this.prbsSource.getRow(i));
			panel.setPatternLost(this.prbsSource.isSelectable(i));
		}
	}

	public void start() 
	{
		// Both caches are rebuilt on every start, so no panel survives from an earlier run.
		this.panelCache.clear();
		this.prbsPanels.clear();
		if (this.isPrbsSupported())
		{
			for (int i = 0; i < this.tributaryConfig.getCount(); i++) 
			{
				this.prbsPanels.add(new G821DataPanel());
			}
		}
		if (this.needsColumns()) {
			this.buildColumns();
		}
		// An empty selection becomes row 0 before the parent start runs.
		this.ensureSelection();
		super.start();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.table.TableModel#getValueAt(int, int)
	 */
	public Object getValueAt(int row, int col) {
		Object result;
		// For example, row 2 gives its line number boxed as Integer in column 0, its name in
		// column 1 and the monitor's spare components in column 2; any other column throws.
		if (col == 0) {
			result = new Integer(this.source.lineAt(row));
		} else if (col == 1) {
			result = this.source.nameAt(row);
		} else if (col == 2) {
			result = this.statusModel.getSpareComponents(row);
		} else {
			throw new IndexOutOfBoundsException("Column " + col + " unknown!");
		}

		return result;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.table.TableModel#setValueAt(java.lang.Object, int, int)
	 */
	public void setValueAt(Object aValue, int row, int col) {
		assert false : "setValueAt shouldn't be called for this model!";
	}

	public DiagnosticControlState getLineLoopback() {
		return this.selector.getLoopbackState(this.getSelectedIndex());
	}

	public DiagnosticControlState getRadioLoopback() {
		return this.selector.getRadioState(this.getSelectedIndex());
	}

	public boolean isAvailable() {
		// True only after a full start and while the row count still equals the source's line
		// count.
		return this.isFullyStarted() && this.isTableCurrent();
	}

	public boolean isPrbsSupported() {
		// Both PRBS collaborators must be set together or both left null.
		assert (this.tributaryConfig == null) == (this.prbsSource == null);
		return this.tributaryConfig != null;
	}

	/**
	 * Panels are created once per row and cached.
	 * 
	 * @return PRBS panel for the selected row
	 */
	public JComponent getPrbsPanel() {
		this.checkPrbsSupported();
		// The cache key is the selected row, so each row gets one OnOffPanel until the next start
		// clears the cache.
		Integer key = new Integer(this.getSelectedIndex());
		if (!this.panelCache.containsKey(key)) {
			OnOffPanel value = this.createPrbsPanel(key.intValue());
			this.panelCache.put(key, value);
		}

		return (JComponent) this.panelCache.get(key);
	}

	private void checkPrbsSupported() {
		if (!this.isPrbsSupported()) {
			throw new IllegalStateException(
					"Prbs is not supported for this tributary");
		}
	}

	/**
	 * @return PRBS status panel of the selected row
	 */
	public JComponent getCachedPanel() {
		this.checkPrbsSupported();
		// Returns the G821DataPanel that start made for that row; a row beyond the built panels
		// throws IndexOutOfBoundsException.
		return (JComponent) this.prbsPanels.get(this.getSelectedIndex());
	}

	/**
	 * The panel has a basic layout with a header and buttonbox
	 * 
	 * @return the panel object
	 */
	private OnOffPanel createPrbsPanel(int idx) {
		// Each panel is bound to the tributaryConfig channel of its row.
		OnOffPanel cc = new OnOffPanel(this.tributaryConfig.getChannel(idx));
		
		cc.setLabel("PRBS Test (2^15-1 pattern):");
		return cc;
	}

	public DiagnosticControlState getTransmitAis() {
		return this.selector.getAisState(this.getSelectedIndex());
	}

	public void setLineLoopback(DiagnosticControlState anAisMode) {
		this.selector.setLoopbackState(this.getSelectedIndex(), anAisMode);
	}

	public void setRadioLoopback(DiagnosticControlState aInvertState) {
		this.selector.setRadioState(this.getSelectedIndex(), aInvertState);
	}

	public void setTransmitAis(DiagnosticControlState anInvertMode) {
		this.selector.setAisState(this.getSelectedIndex(), anInvertMode);
	}

	// selected row, the first one if nothing is selected
	private int getSelectedIndex()
	{
		// Reading the index first selects row 0 if nothing is selected, so these getters can
		// change the selection.
		this.ensureSelection();
		return this.selectionHolder.getSelectedRow();
	}

	// make a selection
	private void ensureSelection() {
		if (this.getSelectionModel().isSelectionEmpty()) {
			this.selectionHolder.selectRow(0);
		}
	}

	private void onSourceChanged() {
		// Rows are rebuilt only when the line count has changed; with an equal count the existing
		// rows stay and only the controller is refreshed.
		if (!this.isTableCurrent()) {
			this.refreshRows();
		}
		this.selectionHolder.refresh();

		this.fireUpdate();
	}

	private void onStatusChanged() {
		this.selectionHolder.refresh();
		this.fireUpdate();
	}

	private void onSelectionChanged() {
		this.fireUpdate();
	}

	private boolean needsColumns() {
		return !this.columnsBuilt;
	}

	private void buildColumns()
	{
		this.columnsBuilt = true;
		// Clears the columns before adding the three fixed ones, then creates the rows.
		this.selectionHolder.clearAll();
		this.selectionHolder.addColumn("Line", false, null);
		this.selectionHolder.addColumn("Name", false, new SelectCell(Setting.getMaxLabelLength()));

		// The status column is specified from the TRIBUTARY_OUT_AIS label text.
		this.selectionHolder.addColumn("Status", false, new ColumnSpec(TributaryStatus.TRIBUTARY_OUT_AIS.getLabel(), 5));

		this.refreshRows();
	}

	private boolean isTableCurrent() {
		// Compares row counts only, not row contents.
		return this.getTableModel().getRowCount() == this.source.count();
	}

	private void refreshRows() {
		this.selectionHolder.clearRows();

		for (int i = 0; i < this.source.count(); i++) {
			// Rows are blank three-slot arrays; the displayed values come from getValueAt.
			Object[] row = new Object[3];
			this.selectionHolder.addRow(row);
		}
	}

	public boolean isCellEditable(int column) {
		return this.selectionHolder.isCellEditable(column);
	}

	public Cell getCell(int column) {
		return this.selectionHolder.getCell(column);
	}

	public TableModel getTableModel() {
		return this.selectionHolder.getTableModel();
	}

	public ListSelectionModel getSelectionModel() {
		return this.selectionHolder.getSelectionModel();
	}
}
