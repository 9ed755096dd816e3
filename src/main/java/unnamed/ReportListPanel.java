/*
 * Swing panel that shows the editors of a bound SlotConfigView as a single-selection list and lets
 * the user save or cancel a report. Selection flows both ways: choosing a row calls
 * view.selectRow, and each change event from the view reloads the list data and re-selects the
 * view's selected row. While the view reports a report in progress, a progress bar shows, the list
 * and the save button are disabled and the cancel button is enabled. Saving opens a file chooser,
 * adjusts the chosen file with the view's help text and hands the path to view.setTitle. Most
 * state methods read view, so bind has to run before them.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Panel listing reports that can be saved to a file.
 */
public class ReportListPanel extends ConfigPanel {
	/**
	 * This is the only key returned by getKeys, and bind uses it to fetch the view from the
	 * context.
	 */
	public static final ModelKey REPORT_KEY = new ModelKey(ModelName.reportViewModel, ProtectionRole.MATCH_ANY);
	/**
	 * Preferred size of the list's scroll pane: 400 by 200 pixels.
	 */
	private static final Dimension SCROLL_SIZE = new Dimension(400, 200);

	private SlotConfigView view;
	/**
	 * Groups every control so they can be shown or enabled together; it starts disabled until
	 * updateEnabled sees that the view has listeners.
	 */
	private final ComponentValidityGroup validityGroup = new ComponentValidityGroup();
	private final JScrollPane listScroll = new JScrollPane();
	private final JLabel listLabel = new JLabel("Reports:");
	private final JList reportList = new JList();
	private final JButton saveButton = new JButton("Save...");
	private final JButton cancelButton = new JButton("Cancel");
	private final JLabel failureLabel = new JLabel();

	private final ActionListener actionListener = new ActionListener() {
		public void actionPerformed(final ActionEvent e) { onAction(e);}};
	private final ListSelectionListener selectionListener = new ListSelectionListener() {
		public void valueChanged(final ListSelectionEvent e) {
			// Intermediate events during a selection gesture are ignored, so the view gets one
			// selectRow per settled selection.
			if (!e.getValueIsAdjusting()) {
				onSelectionChanged(e);
				scrollToSelection();
			}
		}
	};
	private final MouseListener mouseListener = new MouseListener() {
		public void mouseClicked(final MouseEvent e) {
			// Only a left-button double click saves; single clicks just change the selection.
			if ((e.getButton() == MouseEvent.BUTTON1) && (e.getClickCount() == 2)) {
				saveReport();
			}
		}
		public void mouseEntered(final MouseEvent e) {}
		public void mouseExited(final MouseEvent e) {}
		public void mousePressed(final MouseEvent e) {}
		public void mouseReleased(final MouseEvent e) {}
	};
	private final KeyListener keyListener = new KeyListener() {
		public void keyPressed(final KeyEvent e) {
			// Pressing Enter in the list behaves like the Save button.
			if (e.getKeyCode() == KeyEvent.VK_ENTER) {
				saveReport();
			}
		}
		public void keyReleased(final KeyEvent e) {
		}
		public void keyTyped(final KeyEvent e) {
		}
	};
	private final JProgressBar progressBar = new JProgressBar();

	public ReportListPanel() {
		initComponents();
	}

	public ModelKey[] getKeys() {
		return new ModelKey[] { REPORT_KEY };
	}

	public void setActive(final boolean flag) {
		super.setActive(flag);
		validityGroup.setVisible(flag);
		// Control state is recomputed only on activation; deactivating just hides the group.
		if (flag) {
			updateState();
		}
	}

	public void start() {
		super.start();
		// Focus goes to the list so that keyboard selection and Enter work at once.
		reportList.requestFocus();
	}

	public void stop() {
		super.stop();
		// Any warning left from the previous session is cleared when the panel stops.
		clearFailure();
	}

	public void bind(final BindingContext context) {
		// The context entry is cast to SlotConfigView, so an entry of another type throws
		// ClassCastException.
		view = (SlotConfigView) context.get(REPORT_KEY);
		bindContext(context);
	}

	private void reloadFromView() {
		// Setting new list data replaces the model, and JList clears its selection when that
		// happens, so the selection is restored from the view afterwards.
		reportList.setListData(view.getEditors());
		syncSelection();
		scrollToSelection();
	}

	private void syncSelection() {
		final int sel = view.getSelectedRow();
		// The selection is written only when it differs, so the selection listener does not send
		// an unchanged row back to view.selectRow.
		if (sel != reportList.getSelectedIndex()) {
			reportList.setSelectedIndex(sel);
		}
	}

	private void refreshList() {
		reportList.setListData(view.getEditors());
		reportList.repaint();
		reportList.revalidate();
	}

	public void onChange(final EventSource2 source, final EventAttributes info) {
		// Enabling follows every change event from any source; the list contents are reloaded only
		// for events from the bound view.
		updateEnabled();
		if (source == view) {
			refreshList();
			reloadFromView();
			updateState();
		}
	}

	private void updateState() {
		final boolean loading = view.isReportInProgress();
		// The flag drives the controls in opposite directions: while a report runs, only cancel is
		// usable.
		progressBar.setVisible(loading);
		reportList.setEnabled(!loading);
		saveButton.setEnabled(!loading);
		cancelButton.setEnabled(loading);
		// The red warning shows the view's title only when no report is running and canEdit is
		// true; otherwise it is cleared.
		if (!loading && view.canEdit()) {
			failureLabel.setText(view.getTitle());
			failureLabel.setIcon(IconLoader.loadIcon(this, "warning24.gif"));
		} else {
			clearFailure();
		}
	}

	private void clearFailure() {
		failureLabel.setText("");
		failureLabel.setIcon(null);
	}

	private void updateEnabled() {
		// The controls stay disabled until the view has listeners.
		validityGroup.setEnabled(view.hasListeners2());
	}

	private void initComponents() {
		// The component names give each control a fixed identifier that does not depend on its
		// displayed text.
		listLabel.setName("_reportListLabel");
		reportList.setName("_reportList");
		saveButton.setName("_saveReportButton");
		cancelButton.setName("_cancelButton");
		listScroll.setName("_reportListScrollPane");
		failureLabel.setName("_reportFailureLabel");

		validityGroup.register(listLabel);
		validityGroup.register(reportList);
		validityGroup.register(saveButton);
		validityGroup.register(cancelButton);
		validityGroup.register(listScroll);
		validityGroup.register(failureLabel);
		validityGroup.setEnabled(false);

		// Alt+R moves focus to the list through its label, Alt+S saves and Alt+L cancels.
		listLabel.setDisplayedMnemonic(KeyEvent.VK_R);
		listLabel.setLabelFor(reportList);

		saveButton.addActionListener(actionListener);
		saveButton.setMnemonic(KeyEvent.VK_S);
		cancelButton.addActionListener(actionListener);
		cancelButton.setMnemonic(KeyEvent.VK_L);

		reportList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		reportList.setCellRenderer(new StripedListCellRenderer());
		reportList.addListSelectionListener(selectionListener);
		reportList.addMouseListener(mouseListener);
		reportList.addKeyListener(keyListener);

		// The list sits in the viewport so that it scrolls vertically once its rows exceed the
		// preferred area.
		listScroll.getViewport().add(reportList);
		listScroll.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		listScroll.setPreferredSize(SCROLL_SIZE);

		progressBar.setString("Working");
		progressBar.setStringPainted(true);
		progressBar.setVisible(false);
		// Indeterminate with a fixed caption, because no progress amount is ever set.
		progressBar.setIndeterminate(true);

		clearFailure();
		failureLabel.setForeground(Color.RED);

		final JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new GridBagLayout());
		buttonPanel.add(saveButton, new GridBagConstraints(0, 0, 1, 1, 0.0d, 0.0d, GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 6), 0, 0));
		buttonPanel.add(cancelButton, new GridBagConstraints(1, 0, 1, 1, 0.0d, 0.0d, GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		// The progress bar sits to the right of the buttons with an 18-pixel gap and stretches
		// horizontally.
		buttonPanel.add(progressBar, new GridBagConstraints(2, 0, 1, 1, 0.0d, 0.0d, GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, new Insets(0, 18, 0, 0), 0, 0));

		setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		setLayout(new GridBagLayout());
		add(listLabel, new GridBagConstraints(0, 0, 1, 1, 0.0d, 0.0d, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		add(listScroll, new GridBagConstraints(0, 1, 1, 1, 0.0d, 0.0d, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(6, 0, 0, 0), 0, 0));
		add(buttonPanel, new GridBagConstraints(0, 2, 1, 1, 0.0d, 0.0d, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(12, 0, 0, 0), 0, 0));
		add(failureLabel, new GridBagConstraints(0, 3, 1, 1, 0.0d, 0.0d, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(6, 0, 0, 0), 0, 0));
		// The spacer at grid cell 10,10 takes all the extra weight, which pushes the content to
		// the top left.
		add(new SpacerPanel(), new GridBagConstraints(10, 10, 1, 1, 1.0d, 1.0d, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
	}

	private void onSelectionChanged(final ListSelectionEvent e) {
		final int selIndex = reportList.getSelectedIndex();
		// An index of -1 means nothing is selected, for example right after the list data is
		// replaced; the view then keeps its previous row.
		if (selIndex != -1) {
			view.selectRow(selIndex);
		}
	}

	public void onAction(final ActionEvent e) {
		// Each button is checked separately, and an event from any other source does nothing.
		if (e.getSource() == saveButton) {
			saveReport();
		}
		if (e.getSource() == cancelButton) {
			view.cancelReport();
		}
	}

	private void saveReport() {
		final File sel = null;
		// The same help text is passed to the chooser as its title and to withExtension.
		final String title = view.getHelpText();
		final JFileChooser fc = FileUtils.createFileChooser(title);
		// Cancelling the dialog leaves the view and the export directory unchanged.
		if(fc.showSaveDialog(ReportListPanel.this) == JFileChooser.APPROVE_OPTION) {
			final File target = FileUtils.withExtension(fc.getSelectedFile(), title);
			// The chosen location is remembered as the export directory before the path is passed
			// to the view through setTitle.
			FileUtils.setExportDirectory(target);
			view.setTitle(target.getPath());
		}
	}

	private void scrollToSelection() {
		final int row = view.getSelectedRow();
		// Nothing scrolls when the view has no selected row, or when getCellBounds returns null
		// because that row is beyond the list's current size.
		if(row != -1) {
			final Rectangle cell = reportList.getCellBounds(row, row);
			if(cell != null) {
				reportList.scrollRectToVisible(cell);
			}
		}
	}
}
