/*
 * Shows operational history in two views switched by a card layout: a timeline over row-labelled
 * detail tables with a horizontal scroll bar ("DiagHistory"), or tabbed HTML report texts plus a
 * sorted event table ("DiagHistoryReport"). bind fetches a RangeController under modelKey, and
 * that controller's change events come back through onChange into refreshControls, which copies
 * source, sampling and range state into the radios, labels, timeline and tables. Going the other
 * way, the radios, scroll bar and timeline selection write values into the controller. The
 * registered controls start disabled and are enabled only while the controller reports itself
 * active. Most handlers dereference rangeController, so bind must run before the user can act on
 * the panel.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.table.TableModel;
import javax.swing.text.html.HTMLEditorKit;

public class HistoryReportPanel extends ConfigPanel implements PageListener
{
	/**
	 * Receives one ACTION_PERFORMED event whose Identifier holds the view key each time showView
	 * actually switches views.
	 */
	private final ActionEventType listeners = new ActionEventType();

	/**
	 * Quiet period for the one-shot refresh timer: timeline selections closer together than this
	 * collapse into a single report reload.
	 */
	private final int refreshDelayMs = 500;

	/**
	 * Null until bind calls setReport.
	 */
	private RangeController rangeController;
	/**
	 * Backs the event history tab; loadReportText fills it with the current range's events after
	 * sorting them with timeSorter.
	 */
	private final EventTableModel2 eventModel = new EventTableModel2();
	private final RowComparator timeSorter = new RowComparator("sorter");

	/**
	 * Holds the controls registered in initComponents, so their enabled state follows the
	 * controller's active flag (updateEnabled) and their visibility follows setActive.
	 */
	private final ComponentValidityGroup enabledStates = new ComponentValidityGroup();
	/**
	 * Renderer for detail table cells; it is built from the controller in setReport, so it stays
	 * null before bind.
	 */
	private ReportRange reportRange = null;

	private final HeaderRenderer headerRenderer = new HeaderRenderer(new Font("Dialog", Font.PLAIN, 10),
		Color.black, 2);
	private final CellRenderer categoryRenderer = new CellRenderer(new Font("Dialog", Font.PLAIN, 10), Color.black);
	private final DetailRenderer detailRenderer = new DetailRenderer(new Font("Dialog", Font.PLAIN, 10), Color.black);

	private final GridBagLayout mainLayout = new GridBagLayout();
	private final AutoSizeTable detailTable = new AutoSizeTable(true);
	private final AutoSizeTable categoryTable = new AutoSizeTable();
	private final AutoSizeTable periodTable = new AutoSizeTable();

	private final TimelineView timelineView = new TimelineView();
	private final StripPanel tablePanel = new StripPanel();
	private final GridBagLayout tablePanelLayout = new GridBagLayout();

	/**
	 * Card for the graph view: tableHost above the detail scroll bar. Resizing it recomputes the
	 * row heights so the rows fill the new height.
	 */
	private final JPanel detailCardHost = new JPanel();
	private final GridBagLayout scrollLayout = new GridBagLayout();

	/**
	 * Its card names are the same strings as the view ids, so showView can hand the view string
	 * straight to the CardLayout.
	 */
	private final StripPanel viewCards = new StripPanel();
	private final CardLayout viewCardLayout = new CardLayout();
	private final JTabbedPane reportTabs = new JTabbedPane();
	private final JPanel g826Panel = new JPanel();
	private final JPanel eventPanel = new JPanel();
	private final JPanel rslPanel = new JPanel();
	private final JPanel configPanel = new JPanel();
	private final JScrollPane g826Scroll = new JScrollPane();
	private final JTextPane g826Text = new JTextPane();
	private final SortedTablePanel eventTable = new SortedTablePanel();
	private final JScrollPane rslScroll = new JScrollPane();
	private final JTextPane rslText = new JTextPane();
	private final JScrollPane configScroll = new JScrollPane();
	private final JTextPane configText = new JTextPane();

	private final JPanel resolutionPanel = new JPanel();
	private final GridBagLayout resolutionLayout = new GridBagLayout();
	private final JRadioButton graphRadio = new JRadioButton();
	private final JRadioButton reportRadio = new JRadioButton();
	private final LabelWidget viewDetailLabel = new LabelWidget();
	private final LabelWidget radioSelectionLabel = new LabelWidget();
	private final RadioToggle localRadio = new RadioToggle();
	private final RadioToggle remoteRadio = new RadioToggle();
	private final JPanel spacerPanel = new JPanel();
	private final LabelWidget resolutionLabel = new LabelWidget();
	private final JRadioButton dailyRadio = new JRadioButton();
	private final JRadioButton fifteenMinuteRadio = new JRadioButton();
	private final ButtonGroup viewGroup = new ButtonGroup();
	private final ButtonGroup resolutionGroup = new ButtonGroup();
	private final ButtonGroup sourceGroup = new ButtonGroup();

	/**
	 * Grid holding the period header row at the top right, the category label column at the left
	 * and the detail table beneath the headers.
	 */
	private final JPanel tableHost = new JPanel();
	private final JScrollBar detailScrollBar = new JScrollBar();
	private final GridBagLayout detailLayout = new GridBagLayout();

	/**
	 * Created in initComponents as a non-repeating timer that calls flushPendingRefresh.
	 */
	private Timer refreshTimer;
	/**
	 * Set only by restartTimer and cleared after the reload, so a timer tick reloads the report
	 * text only when a selection happened in report view.
	 */
	private boolean refreshPending = false;

	private final JPanel rangePanel = new JPanel();
	private final LabelWidget selectionRangeLabel = new LabelWidget(true);
	private final GridBagLayout rangeLayout = new GridBagLayout();
	private final LabelWidget detailRangeLabel = new LabelWidget(true);

	/**
	 * Null until the first switch, so the first showView call always switches. Views are compared
	 * with ==, so only the same String instances as the literals "DiagHistory" and
	 * "DiagHistoryReport" match.
	 */
	private String currentView = null;

	/**
	 * Key that bind uses to look up the controller in the context and that getKeys returns.
	 */
	private final ModelKey modelKey = new ModelKey(ModelName.operationalHistoryViewModel,
		ProtectionRole.MATCH_ANY);

	public HistoryReportPanel()
	{
		// The layout must be built first, because it places eventTable before the table gets its
		// models.
		initComponents();

		// The event history table lets the user select at most one row.
		final ListSelectionModel model = new DefaultListSelectionModel();
		model.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		eventTable.setModels(eventModel, model);
	}

	@Override
	public ModelKey[] getKeys() { return new ModelKey[] { modelKey }; }

	@Override
	public void bind(final BindingContext context)
	{
		// The controller has to be stored before bindContext runs, because the handlers wired in
		// initComponents read rangeController.
		setReport((RangeController) context.get(modelKey));
		bindContext(context);
	}

	private void setReport(final RangeController range)
	{
		Assertions2.check(range);

		rangeController = range;
		reportRange = new ReportRange(rangeController, true);
		// Every change event from the controller goes to onChange, with its source cast to
		// EventSource2.
		rangeController.addChangeListener(e -> onChange((EventSource2) e.getSource(), e));
	}

	@Override
	public void selectPage(final Identifier identifier)
	{
		showView(identifier.getKey());
	}

	/**
	 * Reference comparison against the two view literals, as in showView.
	 */
	private boolean isViewing(final String view)
	{
		assert view == "DiagHistory" || view == "DiagHistoryReport";
		return currentView == view;
	}
	/**
	 * Does nothing if the view is already showing. Otherwise it sets the matching radio, card and
	 * timeline mode (1 for graph, 2 for report) and shows the detail-range label only in graph
	 * view. Switching to the report view also reloads the report texts.
	 */
	private void showView(final String view)
	{
		assert view == "DiagHistory" || view == "DiagHistoryReport";
		if (!isViewing(view))
		{
			currentView = view;
			if (view == "DiagHistory")
			{
				// JRadioButton.setSelected does not fire action events, so this does not run
				// onViewToggle again.
				graphRadio.setSelected(true);
				viewCardLayout.show(viewCards, "DiagHistory");
				timelineView.setMode(1);
				detailRangeLabel.setVisible(true);
			}
			else
			{
				reportRadio.setSelected(true);
				viewCardLayout.show(viewCards, "DiagHistoryReport");
				timelineView.setMode(2);
				detailRangeLabel.setVisible(false);
				loadReportText();
			}
			updateRangeLabel();
			timelineView.repaint();
			// Listeners are told after this update finishes, once the event queue reaches the
			// posted task.
			SwingUtilities.invokeLater(() -> fireEvent(view));
		}
	}

	public void addActionListener(final ActionListener listener)
	{
		listeners.addListener(listener);
	}

	private void fireEvent(final String id)
	{
		assert id != null;
		// The view id travels to the listeners wrapped in an Identifier as the event's payload.
		listeners.fireEvent(new ActionEventData(this, ActionEvent.ACTION_PERFORMED, new Identifier(id)));
	}

	/**
	 * Enabled states are refreshed on every change, but controls and tables are only rebuilt when
	 * the change comes from the bound controller.
	 */
	public void onChange(final EventSource2 source, final EventAttributes attributes)
	{
		updateEnabled();
		if (source == rangeController)
			refreshControls();
	}

	/**
	 * Does nothing while the controller is inactive. Source code 1 maps to the local radio and 2
	 * to the remote one. Sampling 1 maps to the 15 minute radio and 2 to the daily one, so any
	 * other code leaves both radios in a pair unselected.
	 */
	private void refreshControls()
	{
		if (rangeController.isActive())
		{
			final boolean localEnabled = rangeController.isSourceEnabled(1);
			final boolean remoteEnabled = rangeController.isSourceEnabled(2);

			localRadio.setEnabled(localEnabled);
			remoteRadio.setEnabled(remoteEnabled);
			localRadio.setSelected(rangeController.getSource() == 1);
			remoteRadio.setSelected(rangeController.getSource() == 2);

			// Setting selection from code fires no action events, so applyResolution is not called
			// again and no change loop starts.
			fifteenMinuteRadio.setSelected(rangeController.getSampling() == 1);
			dailyRadio.setSelected(rangeController.getSampling() == 2);

			timelineView.setFineResolution(rangeController.getSampling() == 1);

			// Report text is only reloaded while it is visible; the graph view picks it up later,
			// when showView switches to the report view.
			if (isViewing("DiagHistoryReport"))
				loadReportText();

			updateRangeLabel();
			refreshTables();
		}
	}

	/**
	 * Feeds the timeline, then rebuilds the category label column and the period header row as
	 * views over the controller's table model, and attaches that model directly to the detail
	 * table. The first resizeRows works on the detail table's previous model; the last one sizes
	 * the rows of the model just set.
	 */
	private void refreshTables()
	{
		if (rangeController.isActive())
		{
			timelineView.setData(rangeController.getTimelineModel(), rangeController.getTimelineRange(),
				rangeController);

			resizeRows();

			final TableModel categoryModel = rangeController.getTableModel();
			// single column of row labels; rows holding a ClampedRange show its limits
			categoryTable.setModel(new ResizableTableModel()
			{
				public ReportTableModel reportModel = null;
				// A single instance is reused for every ClampedRange row, so each getValueAt call
				// overwrites what the previous call returned.
				public final CellValue cellValue = new CellValue();

				{
					assert categoryModel instanceof ReportTableModel;

					reportModel = (ReportTableModel) categoryModel;
					setRowCountInternal(reportModel.getRowCount());
					setColumnCountInternal(1);
				}

				public Object getValueAt(final int row, final int column)
				{
					assert isValidCell(row, column);

					// For a ClampedRange row it returns the shared CellValue with the row label
					// and the limits of the row's "rsl" value, marked unavailable if the row has
					// no value in column 0. Any other row returns just its label string.
					if (rangeController.isRowOfType(row, ClampedRange.class))
					{
						final String label = reportModel.getRowLabel(row);
						cellValue.setLabel(label);

						final DateRange valueAt = (DateRange) reportModel.getValueAt(row, 0);
						if (valueAt != null)
						{
							final ClampedRange clampedRange = (ClampedRange) valueAt.getValue("rsl");
							cellValue.setMaximum(clampedRange.getMaximum());
							cellValue.setMinimum(clampedRange.getMinimum());
							cellValue.setAvailable(true);
							return cellValue;
						}
						else
						{
							cellValue.setAvailable(false);
							return cellValue;
						}
					}
					else
						return reportModel.getRowLabel(row);
				}
			});
			categoryTable.setRenderer(categoryRenderer);

			final TableModel periodModel = rangeController.getTableModel();
			// single row holding the column names of the report model
			periodTable.setModel(new ResizableTableModel()
			{
				private ReportTableModel reportModel = null;

				{
					assert periodModel instanceof ReportTableModel;

					reportModel = (ReportTableModel) periodModel;
					setRowCountInternal(1);
					setColumnCountInternal(reportModel.getColumnCount());
					reportModel.addTableModelListener(e -> { setColumnCountInternal(reportModel.getColumnCount()); refresh(); });
				}

				public Object getValueAt(final int row, final int column)
				{
					assert isValidCell(row, column);

					return reportModel.getColumnName(column);
				}
			});
			periodTable.setRenderer(headerRenderer);

			// The column selection model is the controller's own, so a column range selected here
			// is seen directly by the controller.
			detailTable.setModel(rangeController.getTableModel());
			detailTable.setRenderer(reportRange);
			detailTable.getColumnModel().setSelectionModel(rangeController.getColumnSelectionModel());

			// The scroll bar shares the controller's scroll model, so its range and position come
			// from the controller.
			detailScrollBar.setModel(rangeController.getScrollModel());

			resizeRows();
		}
	}

	/**
	 * Only acts in report view. restart resets the 500 ms countdown, so a run of selections 200 ms
	 * apart reloads once, 500 ms after the last one.
	 */
	private void restartTimer()
	{
		if (isViewing("DiagHistoryReport"))
		{
			refreshPending = true;
			refreshTimer.restart();
		}
	}

	/**
	 * Shows the start of the report's first range and the end of its last range, each formatted in
	 * its own time zone. If either end is missing it shows a hint instead, worded for the current
	 * view. It does nothing before bind.
	 */
	private void updateRangeLabel()
	{
		if (rangeController != null)
		{
			final DateRange fromRange = rangeController.getReportStart();
			final DateRange toRange = rangeController.getReportEnd();

			final String prefix = "Report Date Range:  ";
			final String text;

			if (fromRange != null && toRange != null)
				text = prefix
					+ DateFormatter.format(fromRange.getStart().getDate(),
					"EE dd-MMM-yyyy  HH:mm:ss", fromRange.getStart().getTimeZone(), false)
					+ "  to  "
					+ DateFormatter.format(toRange.getEnd().getDate(),
					"EE dd-MMM-yyyy  HH:mm:ss", toRange.getEnd().getTimeZone(), false);
			else if (isViewing("DiagHistoryReport"))
				text = prefix
					+ "Select a report range on the timeline window using the mouse or keyboard.";
			else
				text = prefix
					+ "Select a report range on either window using the mouse or keyboard.";

			selectionRangeLabel.setText(text);
		}
	}

	/**
	 * Runs after every scroll bar adjustment. It clears the label when either end of the detail
	 * window is missing.
	 */
	private void updateDetailLabel()
	{
		final DateRange start = rangeController.getDetailStart();
		final DateRange end = rangeController.getDetailEnd();

		final String text;

		if (start != null && end != null)
			text = "Detail Window Showing:  "
				+ DateFormatter.format(start.getStart().getDate(),
				"EE dd-MMM-yyyy  HH:mm:ss", start.getStart().getTimeZone(), false)
				+ "  to  "
				+ DateFormatter.format(end.getEnd().getDate(),
				"EE dd-MMM-yyyy  HH:mm:ss", end.getEnd().getTimeZone(), false);
		else
			text = "";

		detailRangeLabel.setText(text);
	}

	/**
	 * Fetches the three report texts for the current report range by the keys "es", "rsl" and
	 * "config". It sorts the range's event list in place with timeSorter before handing it to the
	 * event model. With no range, the event table is emptied.
	 */
	private void loadReportText()
	{
		final DateRange range = rangeController.getReportRange();

		final ReportText g826Report = ReportText.findReport(range, "es");
		g826Text.setText(g826Report.getText());

		final ReportText rslReport = ReportText.findReport(range, "rsl");
		rslText.setText(rslReport.getText());

		final ReportText configReport = ReportText.findReport(range, "config");
		configText.setText(configReport.getText());

		if (range != null)
		{
			final List list = ((EventList2) range.getValue("event")).getEvents();
			Collections.sort(list, timeSorter);
			eventModel.setEvents(list);
		}
		else
			eventModel.setEvents(null);
	}

	/**
	 * Switches every registered control on or off together, following the controller's active
	 * flag.
	 */
	private void updateEnabled()
	{
		final boolean started = rangeController.isActive();
		enabledStates.setEnabled(started);
	}

	@Override
	public void setActive(final boolean active)
	{
		super.setActive(active);
		// Visibility of the registered controls follows activation, while their enabled state
		// follows the controller.
		enabledStates.setVisible(active);
	}

	/**
	 * Registers the controls that depend on the controller and disables them, then configures
	 * renderers, listeners and icons, assembles the nested GridBag layouts, and groups the radios.
	 */
	private void initComponents()
	{
		enabledStates.register(viewCards);
		enabledStates.register(tablePanel);
		enabledStates.register(detailTable);
		enabledStates.register(periodTable);
		enabledStates.register(categoryTable);
		enabledStates.register(graphRadio);
		enabledStates.register(reportRadio);
		enabledStates.register(viewDetailLabel);
		enabledStates.register(radioSelectionLabel);
		enabledStates.register(localRadio);
		enabledStates.register(remoteRadio);
		enabledStates.register(resolutionLabel);
		enabledStates.register(dailyRadio);
		enabledStates.register(fifteenMinuteRadio);
		enabledStates.register(selectionRangeLabel);
		enabledStates.register(detailScrollBar);

		// Controls stay disabled until the first change event reports an active controller.
		enabledStates.setEnabled(false);

		final ClassLoader classLoader = getClass().getClassLoader();

		detailCardHost.addComponentListener(new ComponentAdapter()
		{
			public void componentResized(final ComponentEvent e) { resizeRows(); }
		});

		// Runs before bind, so it depends on the detail table having no rows yet; rangeController
		// is only read when rows exist.
		resizeRows();

		// Set up graph charting table
		final Color color = ColorPalette.getColor("GrayHighlight");

		// The detail table selects one contiguous run of columns and never rows.
		detailTable.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		detailTable.setColumnSelectionAllowed(true);
		detailTable.setRowSelectionAllowed(false);
		detailTable.setGridColor(color);

		categoryTable.setColumnSelectionAllowed(false);
		categoryTable.setRowSelectionAllowed(false);
		categoryTable.setShowHorizontalLines(false);
		categoryTable.setShowVerticalLines(false);
		categoryTable.setBackground(color);

		periodTable.setColumnSelectionAllowed(false);
		periodTable.setRowSelectionAllowed(false);
		periodTable.setShowHorizontalLines(false);
		periodTable.setShowVerticalLines(false);
		periodTable.setBackground(color);

		fifteenMinuteRadio.setName("15MinResRadio");
		dailyRadio.setName("24HourResRadio");
		localRadio.setName("LocalRadioButton");
		remoteRadio.setName("RemoteRadioButton");
		graphRadio.setName("GraphViewRadio");
		reportRadio.setName("ReportViewRadio");
		detailTable.setName("DetailedHistoryTable");
		categoryTable.setName("CategoryTitleTable");
		periodTable.setName("PeriodTitleTable");
		detailScrollBar.setName("DetailedTableScrollBar");
		detailRangeLabel.setName("DetailRangeLabel");
		selectionRangeLabel.setName("SelectionRangeLabel");
		reportTabs.setName("ReportTabbedPane");
		g826Text.setName("G826ReportTextPane");
		rslText.setName("RslReportTextPane");
		configText.setName("ConfigReportTextPane");

		setLayout(mainLayout);
		setPreferredSize(new Dimension(750, 350));
		// One listener serves both view radios; onViewToggle tells them apart by the event source.
		final ActionListener viewSwitchListener = this::onViewToggle;

		tablePanel.setLayout(tablePanelLayout);
		tablePanel.setBackground(color);
		tablePanel.setBorder(BorderFactory.createEtchedBorder(Color.white, new Color(142, 142, 142)));

		tableHost.setLayout(scrollLayout);
		tableHost.setBackground(color);
		tableHost.setBorder(BorderFactory.createEtchedBorder(Color.white, new Color(142, 142, 142)));

		viewCards.setLayout(viewCardLayout);

		reportTabs.setBorder(BorderFactory.createEmptyBorder(0, 1, 0, 1));
		rslPanel.setLayout(new BorderLayout());
		eventPanel.setLayout(new GridBagLayout());
		g826Panel.setLayout(new BorderLayout());
		configPanel.setLayout(new BorderLayout());

		rslText.setEditable(false);
		rslText.setEditorKit(new HTMLEditorKit());
		configText.setEditable(false);
		configText.setEditorKit(new HTMLEditorKit());

		resolutionPanel.setLayout(resolutionLayout);

		graphRadio.setMargin(new Insets(0, 0, 0, 0));
		graphRadio.setSelected(true);
		graphRadio.setText("Graph");
		graphRadio.setToolTipText("Select for the graph detail view");
		graphRadio.setMnemonic('G');
		graphRadio.addActionListener(viewSwitchListener);

		reportRadio.setMargin(new Insets(0, 0, 0, 0));
		reportRadio.setText("Report");
		reportRadio.setToolTipText("Select for the report detail view");
		reportRadio.setMnemonic('R');
		reportRadio.addActionListener(viewSwitchListener);

		viewDetailLabel.setToolTipText("");
		viewDetailLabel.setText("View Detail As:");

		radioSelectionLabel.setToolTipText("");
		radioSelectionLabel.setText("Radio Selection:");

		resolutionLabel.setToolTipText("");
		resolutionLabel.setText("Resolution:");

		dailyRadio.setMargin(new Insets(0, 0, 0, 0));
		dailyRadio.setText("Daily");
		dailyRadio.setToolTipText("Select for daily (24 hour) display resolution");
		dailyRadio.setMnemonic('a');
		// Both resolution radios push sampling into the controller, whose change event then comes
		// back through onChange and refreshControls.
		dailyRadio.addActionListener(e -> applyResolution());

		fifteenMinuteRadio.setMargin(new Insets(0, 0, 0, 0));
		fifteenMinuteRadio.setSelected(true);
		fifteenMinuteRadio.setText("15 Minute");
		fifteenMinuteRadio.setToolTipText("Select for 15 minute display resolution");
		fifteenMinuteRadio.setMnemonic('1');
		fifteenMinuteRadio.addActionListener(e -> applyResolution());

		localRadio.setToolTipText("Select for local radio history");
		// Both source radios write the source into the controller in the same way.
		localRadio.addActionListener(e -> applyViewMode());
		localRadio.setIcon(new ImageIcon(classLoader.getResource("local16.gif")));
		localRadio.setMinimumSize(new Dimension(22, 22));

		remoteRadio.setToolTipText("Select for remote radio history");
		remoteRadio.addActionListener(e -> applyViewMode());
		remoteRadio.setIcon(new ImageIcon(classLoader.getResource("remote16.gif")));
		remoteRadio.setMinimumSize(new Dimension(22, 22));

		detailTable.addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(final MouseEvent e) { onTableClick(e); }
		});

		g826Text.setEditable(false);
		g826Text.setEditorKit(new HTMLEditorKit());

		// 0 is the horizontal orientation.
		detailScrollBar.setOrientation(0);
		detailScrollBar.setToolTipText("Scroll to change the detail window.");
		// Moves the controller's detail window to the bar's value, then rewrites the detail-range
		// label.
		detailScrollBar.addAdjustmentListener(e ->
		{
			onScroll(e);
			updateDetailLabel();
		});

		// The first selected timeline index becomes the scroll position, which fires the
		// adjustment listener above and so moves the detail window too.
		timelineView.addSelectionListener(e ->
		{
			setScrollPosition(e.getFirstIndex());
			restartTimer();
		});

		// Non-repeating, so each restart produces at most one flushPendingRefresh call.
		refreshTimer = new Timer(refreshDelayMs, e -> flushPendingRefresh());
		refreshTimer.setRepeats(false);

		selectionRangeLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
		selectionRangeLabel.setForeground(Color.black);
		selectionRangeLabel.setToolTipText("Report date range indication");
		selectionRangeLabel.setIconTextGap(12);
		selectionRangeLabel.setIcon(new ImageIcon(classLoader.getResource("selectionRangeIcon.gif")));

		detailRangeLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
		detailRangeLabel.setForeground(Color.black);
		detailRangeLabel.setToolTipText("Graph date range indication");
		detailRangeLabel.setIconTextGap(12);
		detailRangeLabel.setIcon(new ImageIcon(classLoader.getResource("visibleWindowIcon.gif")));

		rangePanel.setLayout(rangeLayout);

		viewCards.add(detailCardHost, "DiagHistory");
		viewCards.add(reportTabs, "DiagHistoryReport");

		// Tab order is G.826, RSL, event, configuration; onTableClick selects among these panels.
		reportTabs.add(g826Panel, "G.826 History Report");
		g826Panel.add(g826Scroll, BorderLayout.CENTER);
		g826Scroll.getViewport().add(g826Text, null);
		reportTabs.add(rslPanel, "RSL History Report");
		rslPanel.add(rslScroll, BorderLayout.CENTER);
		reportTabs.add(eventPanel, "Event History Report");
		reportTabs.add(configPanel, "Configuration History Report");
		configPanel.add(configScroll, BorderLayout.CENTER);
		rslScroll.getViewport().add(rslText, null);
		configScroll.getViewport().add(configText, null);
		eventPanel.add(eventTable, new GridBagConstraints(0, 0, 1, 1, 1, 1,
			GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
			new Insets(0, 0, 0, 0), 0, 0));

		// Main grid rows: resolution bar (0), timeline panel (1), range labels and view radios
		// (2), view cards (4). Only viewCards has weight, so it takes all the extra space.
		add(rangePanel, new GridBagConstraints(1, 2, 1, 1, 0, 0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
			new Insets(0, 0, 6, 0), 0, 0));

		rangePanel.add(viewDetailLabel, new GridBagConstraints(0, 1, 1, 1, 0, 0,
			GridBagConstraints.WEST, GridBagConstraints.NONE,
			new Insets(0, 0, 0, 12), 0, 0));
		rangePanel.add(graphRadio, new GridBagConstraints(1, 0, 1, 2, 0, 0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
			new Insets(0, 0, 0, 6), 0, 0));
		rangePanel.add(reportRadio, new GridBagConstraints(2, 0, 1, 2, 0, 0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
			new Insets(0, 0, 0, 24), 0, 0));
		rangePanel.add(selectionRangeLabel, new GridBagConstraints(3, 0, 1, 2, 1, 0,
			GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
			new Insets(0, 0, 0, 0), 0, 0));
		rangePanel.add(detailRangeLabel, new GridBagConstraints(3, 2, 1, 1, 0, 0,
			GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
			new Insets(0, 0, 0, 0), 0, 0));
		add(resolutionPanel, new GridBagConstraints(1, 0, 1, 1, 0, 0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
			new Insets(0, 0, 6, 0), 0, 0));
		add(tablePanel, new GridBagConstraints(1, 1, 2, 1, 0, 0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
			new Insets(0, 0, 6, 0), 0, 0));
		add(viewCards, new GridBagConstraints(1, 4, 1, 1, 1, 1,
			GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
			new Insets(0, 0, 0, 0), 0, 0));
		// Column 9 has the only horizontal weight in this row, which pushes the resolution and
		// source controls to the left. The 15 minute radio sits in column 4, before Daily in
		// column 5.
		resolutionPanel.add(spacerPanel, new GridBagConstraints(9, 0, 1, 1, 1, 0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
			new Insets(0, 0, 0, 0), 0, 0));
		resolutionPanel.add(resolutionLabel, new GridBagConstraints(3, 0, 1, 1, 0, 0,
			GridBagConstraints.WEST, GridBagConstraints.NONE,
			new Insets(0, 0, 0, 12), 0, 0));
		resolutionPanel.add(dailyRadio, new GridBagConstraints(5, 0, 1, 1, 0, 0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
			new Insets(0, 0, 0, 24), 0, 0));
		resolutionPanel.add(fifteenMinuteRadio, new GridBagConstraints(4, 0, 1, 1, 0, 0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
			new Insets(0, 0, 0, 6), 0, 0));
		resolutionPanel.add(radioSelectionLabel, new GridBagConstraints(6, 0, 1, 1, 0, 0,
			GridBagConstraints.WEST, GridBagConstraints.NONE,
			new Insets(0, 0, 0, 12), 0, 0));
		resolutionPanel.add(localRadio, new GridBagConstraints(7, 0, 1, 1, 0, 0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
			new Insets(0, 0, 0, 6), 0, 0));
		resolutionPanel.add(remoteRadio, new GridBagConstraints(8, 0, 1, 1, 0, 0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
			new Insets(0, 0, 0, 0), 0, 0));
		tablePanel.add(timelineView, new GridBagConstraints(0, 1, 1, 1, 1, 1,
			GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
			new Insets(2, 2, 2, 2), 0, 0));
		tableHost.add(periodTable, new GridBagConstraints(1, 0, 1, 1, 0, 0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
			new Insets(2, 0, 2, 2), 0, 0));
		tableHost.add(detailTable, new GridBagConstraints(1, 1, 1, 1, 1, 1,
			GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
			new Insets(0, 0, 2, 2), 0, 0));
		// ipadx 140 widens the label column beyond its preferred width.
		tableHost.add(categoryTable, new GridBagConstraints(0, 1, 1, 1, 0, 0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
			new Insets(0, 2, 2, 2), 140, 0));
		detailCardHost.setLayout(detailLayout);
		detailCardHost.add(tableHost, new GridBagConstraints(0, 0, 1, 1, 1, 1,
			GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
			new Insets(0, 0, 0, 0), 0, 0));
		detailCardHost.add(detailScrollBar, new GridBagConstraints(0, 1, 1, 1, 0, 0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
			new Insets(2, 0, 0, 0), 60, 0));

		// Each group keeps one choice selected: view, resolution and source.
		viewGroup.add(graphRadio);
		viewGroup.add(reportRadio);
		resolutionGroup.add(fifteenMinuteRadio);
		resolutionGroup.add(dailyRadio);
		sourceGroup.add(localRadio);
		sourceGroup.add(remoteRadio);
	}

	/**
	 * Splits the detail table's current height so that ClampedRange rows get twice the height of
	 * other rows, and copies each height to the matching category row so the labels stay aligned.
	 * Example: height 250 with 4 rows, 1 of them clamped, gives count 5 and rowHeight 50, so the
	 * clamped row is 100 and the others 50, filling all 250. The integer division can leave a few
	 * pixels unused, and the height never drops below 1.
	 */
	private void resizeRows()
	{
		// The period header row height is fixed, whatever the detail table holds.
		periodTable.setRowHeight(50);
		periodTable.setSize(periodTable.getWidth(), 40);

		final int rowCount = detailTable.getRowCount();
		if (rowCount > 0)
		{
			int count = rowCount;

			// rows holding a ClampedRange get double height
			for (int row = 0; row < rowCount; row++)
				if (rangeController.isRowOfType(row, ClampedRange.class))
					count++;

			final int height = (int) detailTable.getSize().getHeight();

			int rowHeight = (height / count);
			if (rowHeight < 1)
				rowHeight = 1;

			for (int row = 0; row < rowCount; row++)
			{
				if (rangeController.isRowOfType(row, ClampedRange.class))
				{
					detailTable.setRowHeight(row, rowHeight * 2);
					categoryTable.setRowHeight(row, rowHeight * 2);
				}
				else
				{
					detailTable.setRowHeight(row, rowHeight);
					categoryTable.setRowHeight(row, rowHeight);
				}
			}
		}
	}

	/**
	 * Any state other than local selected is sent as remote (2).
	 */
	private void applyViewMode()
	{
		if (localRadio.isSelected())
			rangeController.setSource(1);
		else
			rangeController.setSource(2);
	}

	/**
	 * Any state other than 15 minute selected is sent as daily (2).
	 */
	private void applyResolution()
	{
		if (fifteenMinuteRadio.isSelected())
			rangeController.setSampling(1);
		else
			rangeController.setSampling(2);
	}

	private void onScroll(final AdjustmentEvent e)
	{
		assert rangeController != null;

		rangeController.setDetailPosition(e.getValue());
	}

	private void setScrollPosition(final int position)
	{
		detailScrollBar.setValue(position);
	}

	/**
	 * On a double-click, it looks up the detail item for the selected row's key and opens the
	 * matching report tab, with G.826 as the fallback for any other item. It then switches to the
	 * report view, which reloads the texts.
	 */
	private void onTableClick(final MouseEvent e)
	{
		Assertions2.check(rangeController);
		if (e.getClickCount() > 1)
		{
			final DetailItem item = DetailItem.findItem(rangeController.getRowData(detailTable.getSelectedRow()).getKey());
			//??? this throws away the data in item
			if (item instanceof EventItem)
				reportTabs.setSelectedComponent(eventPanel);
			else if (item instanceof RslDisplay)
				reportTabs.setSelectedComponent(rslPanel);
			else if (item instanceof ConfigItem)
				reportTabs.setSelectedComponent(configPanel);
			else
				reportTabs.setSelectedComponent(g826Panel);

			showView("DiagHistoryReport");
		}
	}

	/**
	 * Only reloads if a selection arrived since the last flush.
	 */
	private void flushPendingRefresh()
	{
		if (refreshPending)
		{
			loadReportText();
			refreshPending = false;
		}
	}

	/**
	 * Events from any other source are ignored.
	 */
	private void onViewToggle(final ActionEvent e)
	{
		if (e.getSource() == reportRadio)
			showView("DiagHistoryReport");
		else if (e.getSource() == graphRadio)
			showView("DiagHistory");
	}


}
