/*
 * Configuration page that shows a plug-in's detected layout in a table, with two "use detected"
 * buttons and a checking label. bind looks up the PortStatus under statusKey. onChange then
 * enables the registered components from hasListeners2 and, when the event comes from that
 * plug-in, refreshTable installs its table and selection models and shows each button only when
 * the plug-in reports it ready. Button clicks reach handleAction through an ActionBridge and the
 * static dispatchAction. Every control is registered with one ComponentValidityGroup, which owns
 * their enabled and visible state.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public final class PluginStatusPanel2 extends ConfigPanel
{
	// Plugin this page represents.
	private PortStatus plugin = null;

	// Set of components that will respond to enable / disable requests.
	private final ComponentValidityGroup buttonStates = new ComponentValidityGroup();

	// Table that lists detected plugins.
	private AutoSizeTable layoutTable = new AutoSizeTable();

	// Scroll pane around the table.
	private ScrollPane scrollPane = new ScrollPane();

	// Cell renderer for status column.
	private IconCellRenderer statusChooser;

	// Cell renderer for configuration problems.
	private final TableCellRenderer severityRenderer = new SeverityRenderer();

	// Binds table columns to their respective header
	// renderers.
	private final ColumnRendererRegistry tableBinder = new ColumnRendererRegistry();

	private final JButton useDetectedButton = new JButton();
	private final JButton useDetectedForAllButton = new JButton();
	private final JPanel buttonPanel = new JPanel();
	private final JLabel layoutLabel = new JLabel();
	private final JLabel checkingLabel = new JLabel();
	private final TableCellRenderer nameRenderer = new StatusCellRenderer();
	/**
	 * Key under which bind finds the plug-in, and the only key getKeys reports for this page.
	 */
	private final ModelKey statusKey =
		new ModelKey(ModelName.layoutViewModel, ProtectionRole.TERMINAL);

	/**
	 * Creates a new card configuration page.
	 */
	public PluginStatusPanel2()
	{
		super();
		// The layout is built first; the status renderer is created afterwards and is attached to
		// column 1 only when refreshTable installs a model.
		buildLayout();
		createStatusChoices();
	}

	public ModelKey[] getKeys()
	{
		return new ModelKey[] { statusKey };
	}

	public void bind(BindingContext ctxt)
	{
		setPlugin((PortStatus) ctxt.get(statusKey));
		bindContext(ctxt);
	}

	private void createStatusChoices()
	{
		statusChooser = new IconCellRenderer();
		statusChooser.addEntry(
			"Yes",
			IconLoader.loadIcon(this, "tick32.gif"),
			"No problem with this plug-in.");
		statusChooser.addEntry(
			"No",
			IconLoader.loadIcon(this, "cross32.gif"),
			"There is a problem with this plug-in.");
		statusChooser.addEntry(
			"-",
			IconLoader.loadIcon(this, "dash32.gif"),
			"Checking plug-in ...");
		statusChooser.addEntry(
			"?",
			IconLoader.loadIcon(this, "unknown32.gif"),
			"Plug-in state is unknown.");
	}

	// Attaches this page to the plugin passed.
	private void setPlugin(PortStatus plugin)
	{
		// Null is rejected here, so after bind the other methods can use plugin without checking
		// it.
		Assertions2.requireNonNull(plugin);
		this.plugin = plugin;
	}

	public void stopEditing()
	{
		TableCellEditor editor = layoutTable.getCellEditor();
		if (editor != null)
		{
			// Commits any edit in progress in the table before the base class stops its own
			// editing.
			editor.stopCellEditing();
		}
		super.stopEditing();
	}

	public void onChange(EventSource2 source, EventAttributes reason)
	{
		// updateEnabled runs for every event, while the table refreshes only for events from the
		// bound plug-in; both need bind to have run first, as plugin is used without a null check.
		updateEnabled();
		if (source == plugin)
		{
			refreshTable();
		}
	}

	// Updates the presented list of plugins.
	private void refreshTable()
	{
		if (plugin.hasListeners2())
		{
			// Models are compared by identity, so renderers and column widths are set once per new
			// table model rather than on every refresh. Column 0 shows names, column 1 the
			// Yes/No/-/? status icons and column 2 severity.
			if (layoutTable.getModel() != plugin.getTableModel())
			{
				layoutTable.setModel(plugin.getTableModel());
				tableBinder.configureColumns(plugin, layoutTable);
				layoutTable.setColumnRenderer(0, nameRenderer);
				layoutTable.setColumnRenderer(1, statusChooser);
				layoutTable.setColumnRenderer(2, severityRenderer);
				layoutTable.fitColumnWidth(0, 0, 5, true);
				layoutTable.fitColumnWidth(1, 0, 10, true);
				layoutTable.fitColumnWidth(2, 120, 5, true);
			}
			if (layoutTable.getSelectionModel() != plugin.getSelectionModel())
			{
				layoutTable.setSelectionModel(plugin.getSelectionModel());
			}
			// Reached only when the plug-in has listeners; otherwise the buttons and the label
			// keep their previous visibility.
			buttonStates.setComponentVisible(useDetectedButton, plugin.isReady());
			boolean selected = plugin.isReadyForAll();
			buttonStates.setComponentVisible(useDetectedForAllButton, selected);
			checkingLabel.setVisible(plugin.isValid());
		}
		// Row height is refitted on every refresh, even when the model is left unchanged.
		layoutTable.fitRowHeight(5, false);
	}

	// Updates enabled state of components.
	private void updateEnabled()
	{
		boolean avail = plugin.hasListeners2();
		buttonStates.setEnabled(avail);
	}

	public void setActive(boolean enabled)
	{
		super.setActive(enabled);
		// Besides the base handling, every registered component is shown or hidden along with the
		// page.
		buttonStates.setVisible(enabled);
	}

	// Builds panel layout.
	private void buildLayout()
	{
		buttonStates.register(layoutLabel);
		buttonStates.register(checkingLabel);
		buttonStates.register(layoutTable);
		buttonStates.register(scrollPane);
		buttonStates.register(useDetectedButton);
		buttonStates.register(useDetectedForAllButton);
		// Everything starts disabled, with both buttons hidden, until a refresh with a bound
		// plug-in decides otherwise.
		buttonStates.setEnabled(false);
		buttonStates.setComponentVisible(useDetectedButton, false);
		buttonStates.setComponentVisible(useDetectedForAllButton, false);
		layoutTable.setFocusable(true);
		// One bridge serves both buttons; handleAction tells them apart by event source.
		ActionBridge bridge = new ActionBridge(this);
		layoutLabel.setText("Detected terminal layout:");
		layoutLabel.setDisplayedMnemonic('L');
		layoutLabel.setLabelFor(layoutTable);
		checkingLabel.setText("Checking may take up to two minutes to complete.");
		checkingLabel.setFont(MetalLookAndFeel.getUserTextFont());
		checkingLabel.setIcon(IconLoader.loadIcon(this, "dash32.gif"));
		useDetectedButton.setText("Use Detected");
		useDetectedButton.setMnemonic('U');
		useDetectedButton.setToolTipText("Use detected for selected location");
		useDetectedButton.addActionListener(bridge);
		useDetectedButton.setName("UseDetectedButton");
		useDetectedForAllButton.setText("Use Detected For All");
		useDetectedForAllButton.setMnemonic('A');
		useDetectedForAllButton.setToolTipText("Use detected for all locations");
		useDetectedForAllButton.addActionListener(bridge);
		useDetectedForAllButton.setName("UseDetectedForAllButton");
		layoutTable.setPreferredScrollableViewportSize(new Dimension(100, 100));
		layoutTable.getTableHeader().setReorderingAllowed(false);
		layoutTable.setName("PluginLayoutTable");
		scrollPane.getViewport().add(layoutTable);
		buttonPanel.setLayout(new GridBagLayout());
		// Button row: the checking label sits in column 0, and a spacer in column 1 with weightx
		// 1.0 takes the spare width, pushing the two buttons to the right edge.
		buttonPanel.add(
			checkingLabel,
			new GridBagConstraints(
				0,
				0,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE,
				new Insets(0, 0, 0, 12),
				0,
				0));
		buttonPanel.add(
			new SpacerPanel(),
			new GridBagConstraints(
				1,
				0,
				1,
				1,
				1.0,
				0.0,
				GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0),
				0,
				0));
		buttonPanel.add(
			useDetectedButton,
			new GridBagConstraints(
				2,
				0,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE,
				new Insets(0, 0, 0, 6),
				0,
				0));
		buttonPanel.add(
			useDetectedForAllButton,
			new GridBagConstraints(
				3,
				0,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0),
				0,
				0));
		// Lay out this page.
		this.setLayout(new GridBagLayout());
		this.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		this.add(
			layoutLabel,
			new GridBagConstraints(
				0,
				0,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0),
				0,
				0));
		// Only the scroll pane has weight on both axes, so it takes all extra space while the
		// label and the button row keep their height.
		this.add(
			scrollPane,
			new GridBagConstraints(
				0,
				1,
				1,
				1,
				1.0,
				1.0,
				GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH,
				new Insets(6, 0, 0, 0),
				0,
				0));
		this.add(
			buttonPanel,
			new GridBagConstraints(
				0,
				2,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL,
				new Insets(12, 0, 0, 0),
				0,
				0));
		// Hidden last, after layout; refreshTable shows it only while the plug-in reports isValid.
		checkingLabel.setVisible(false);
	}

	// Handles an action event fired by some component.
	private void handleAction(ActionEvent e)
	{
		if (e.getSource() == useDetectedButton)
		{
			// Events from any other source are ignored.
			plugin.useDetected();
		}
		else if (e.getSource() == useDetectedForAllButton)
		{
			plugin.close();
		}
	}

	// Delegates action event.
	public static void dispatchAction(PluginStatusPanel2 panel, ActionEvent e)
	{
		panel.handleAction(e);
	}

}
