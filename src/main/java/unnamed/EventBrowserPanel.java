/*
 * Shows the alarm log of a bound event, with optional panes below it for that event's occurrence
 * history and an HTML description. bind fetches the event from the context under the single key
 * from getKeys and hands its start and end points, with their row selections, to two sorted
 * tables. onChange enables the control group and, when the changed source is the bound event,
 * re-reads its flags, titles and description. The side buttons write back to the event or export
 * through it. The two show toggles and the arrow buttons decide which of four layouts
 * updateVisiblePanels builds in the center.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

public class EventBrowserPanel  extends ConfigPanel implements ActionListener {

    /**
     * One static key shared by all instances; getKeys advertises it and bind reads the event under
     * the same key, so the two must stay in step.
     */
    private static final ModelKey selectedEventKey = new ModelKey(ModelName.alarmLogViewModel, ProtectionRole.TERMINAL);
    /**
     * Null until bind runs; updateTitles checks for that, while actionPerformed and refreshDetails
     * use it directly.
     */
    private ProjectConfig selectedEvent;

    /**
     * Collects the interactive controls so they can be switched together; it starts disabled in
     * initComponents and startRefresh turns it on.
     */
    private final ComponentValidityGroup splitter = new ComponentValidityGroup();
    private final SortedTablePanel mainAlarmLog = new SortedTablePanel();
    private final SortedTablePanel historyAlarmLog = new SortedTablePanel();

    /**
     * Outer vertical split; its top holds either the main log or occurrencesSplit, depending on
     * which panes are shown.
     */
    private final JSplitPane descriptionSplit = new JSplitPane();
    /**
     * Inner vertical split, used only when history and description are both shown, holding the
     * main log over the history panel.
     */
    private final JSplitPane occurrencesSplit = new JSplitPane();
    private final RadioToggle activeOnlyButton = new RadioToggle();
    private final RadioToggle occurrenceToggle = new RadioToggle();
    private final RadioToggle autoScrollButton = new RadioToggle();
    private final ToolbarButton helpToggle = new ToolbarButton();
    private final ToolbarButton exportButton = new ToolbarButton();
    private final JPanel sidePanel = new JPanel();
    private final StripPanel descriptionContainer = new StripPanel();
    private final JPanel spacerPanel = new JPanel();
    private final JEditorPane descriptionEditor = new JEditorPane();
    /**
     * A single chooser reused by every export.
     */
    private final JFileChooser exportFileChooser = new JFileChooser();
    private final RadioToggle showOccurrencesButton = new RadioToggle();
    private final RadioToggle showDescriptionButton = new RadioToggle();
    private final JPanel historyPanel = new JPanel();
    private final JPanel descriptionPanel = new JPanel();
    private final JLabel historyLabel = new JLabel();
    private final JLabel descriptionLabel = new JLabel();
    private final JPanel centerPanel = new JPanel();
    private final JButton historyArrowButton = new JButton();
    private final JButton descriptionArrowButton = new JButton();

    public EventBrowserPanel() {
        initComponents();
    }

//Data Changes-----------------------------------------------------------------

    public ModelKey[] getKeys() {
        return new ModelKey[] {selectedEventKey};
    }

    public void bind(BindingContext context) {
        // The event is installed before bindContext runs, and the cast fails if the context holds
        // another type under this key.
        setEvent((ProjectConfig)context.get(selectedEventKey));
        bindContext(context);
    }

    private void setEvent(ProjectConfig event) {
        Assertions2.requireNonNull(event);
        selectedEvent = event;
        // The main table shows the event's start point with its row selection, the history table
        // its end point with the history selection.
        mainAlarmLog.setModels(selectedEvent.getStartPoint(), selectedEvent.getRowSelection());
        historyAlarmLog.setModels(selectedEvent.getEndPoint(), selectedEvent.getHistoryRowSelection());
    }

    public void onChange(EventSource2 source, EventAttributes tag) {
        // Any change notification enables the control group, even one from another source; only
        // changes from the bound event refresh the details.
        startRefresh();
        if (source == selectedEvent) {
            refreshDetails();
        }
    }

    private void refreshDetails() {
        // Mirrors event state into the toggles: isDirty drives Active Only and hasLength drives
        // Auto-Scroll.
        activeOnlyButton.setSelected(selectedEvent.isDirty());
        autoScrollButton.setSelected(selectedEvent.hasLength());
        updateTitles();
        // Setting the HTML content type first installs the matching editor kit, so the fresh
        // document created from that kit parses the text as HTML and drops anything left from the
        // previous event.
        descriptionEditor.setContentType("text/html");
        descriptionEditor.setDocument(descriptionEditor.getEditorKit().createDefaultDocument());
        descriptionEditor.setText(selectedEvent.getFilePath());
    }

    private void startRefresh() {
        // Enables every control registered with the group in initComponents.
        splitter.setEnabled(true);
    }

//GUI--------------------------------------------------------------------------

    private void initComponents() {
        // Every control registered here is switched as a group; a new interactive control must be
        // registered too to follow that state.
        splitter.register(mainAlarmLog);
        splitter.register(historyAlarmLog);
        splitter.register(autoScrollButton);
        splitter.register(activeOnlyButton);
        splitter.register(helpToggle);
        splitter.register(exportButton);
        splitter.register(occurrenceToggle);
        splitter.register(showDescriptionButton);
        splitter.register(showOccurrencesButton);
        splitter.register(historyLabel);
        splitter.register(descriptionLabel);
        splitter.register(historyArrowButton);
        splitter.register(descriptionArrowButton);
        // Starts disabled, so the controls stay inert until the first onChange.
        splitter.setEnabled(false);
        // These two toggles are registered but kept hidden; neither is added to any panel below.
        splitter.setComponentVisible(occurrenceToggle, false);
        splitter.setComponentVisible(helpToggle, false);
        mainAlarmLog.setName("MainAlarmLog");
        historyAlarmLog.setName("HistoryAlarmLog");
        descriptionSplit.setName("DescriptionSplitPane");
        occurrencesSplit.setName("OccurrencesSplitPane");
        // A resize weight of 1.0 gives all extra height to the top pane, so the lower history or
        // description pane keeps its size when the window grows.
        descriptionSplit.setResizeWeight(1.);
        occurrencesSplit.setResizeWeight(1.);
        descriptionSplit.setOneTouchExpandable(false);
        descriptionSplit.setOrientation(JSplitPane.VERTICAL_SPLIT);
        descriptionSplit.setBorder(null);
        occurrencesSplit.setOneTouchExpandable(false);
        occurrencesSplit.setOrientation(JSplitPane.VERTICAL_SPLIT);
        occurrencesSplit.setBorder(null);
        autoScrollButton.setText("Auto-Scroll");
        autoScrollButton.setName("AutoScrollButton");
        autoScrollButton.addActionListener(this);
        autoScrollButton.setIcon(IconLoader.loadIcon(this, "scroll_lock16.gif"));
        // Starts selected; refreshDetails later overwrites it from the event.
        autoScrollButton.setSelected(true);
        autoScrollButton.setToolTipText("Automatically moves display to show most recent entry");
        autoScrollButton.setMnemonic('S');
        activeOnlyButton.setMnemonic('A');
        activeOnlyButton.setText("Active Only");
        activeOnlyButton.setName("ActiveOnlyButton");
        activeOnlyButton.setIcon(IconLoader.loadIcon(this, "state_active16.gif"));
        activeOnlyButton.addActionListener(this);
        activeOnlyButton.setToolTipText("Show only active events in the event browser");
        exportButton.setText("Export Events...");
        exportButton.setName("exportEventsButton");
        exportButton.setToolTipText("Export all events to a report file");
        exportButton.setMnemonic('x');
        exportButton.addActionListener(this);
        showDescriptionButton.setText("Show Description");
        showDescriptionButton.setMnemonic('W');
        showDescriptionButton.setName("showHideHelpButton");
        showDescriptionButton.setSelected(false);
        showDescriptionButton.addActionListener(this);
        showOccurrencesButton.setText("Show Occurrences");
        showOccurrencesButton.setMnemonic('h');
        showOccurrencesButton.setName("showHideHistoryButton");
        showOccurrencesButton.setSelected(false);
        showOccurrencesButton.addActionListener(this);
        historyArrowButton.setIcon(IconLoader.loadIcon(this, "down16new.gif"));
        historyArrowButton.setBorder(null);
        historyArrowButton.addActionListener(this);
        descriptionArrowButton.setIcon(IconLoader.loadIcon(this, "down16new.gif"));
        descriptionArrowButton.setBorder(null);
        descriptionArrowButton.addActionListener(this);
        descriptionArrowButton.setEnabled(false);
        exportFileChooser.setName("FileChooserDialog");
        exportFileChooser.resetChoosableFileFilters();
        // Clears earlier filters before installing the export filter as the active one.
        exportFileChooser.setFileFilter(new ExportFileFilter(null));
        historyLabel.setName("historySplitterLabel");
        descriptionLabel.setName("helpSplitterLabel");
        centerPanel.setLayout(new BorderLayout());
        final JScrollPane scrollPane = new JScrollPane(descriptionEditor);
        // A 10 by 10 preferred size keeps the description text from inflating its pane; the split
        // pane and GridBag weights decide the real size.
        scrollPane.setPreferredSize(new Dimension(10, 10));
        descriptionEditor.setEditable(false);
        descriptionContainer.setBorder(BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)));
        descriptionContainer.setLayout(new GridBagLayout());
        descriptionContainer.setBackground(Color.white);
        // Weights of 1.0 in both directions let the scroll pane fill the whole etched container,
        // inset by 3 pixels on each side.
        descriptionContainer.add(scrollPane, new GridBagConstraints(0, 0, 1, 1, 1., 1., 18, 1, new Insets(3, 3, 3, 3), 0, 0));
        sidePanel.setLayout(new GridBagLayout());
        sidePanel.setBorder(BorderFactory.createEmptyBorder(0, 12, 0, 0));
        // Rows set the order top to bottom: Active Only at row 0, Auto-Scroll at 1, export at 4,
        // the spacer at 10, then the two show toggles at 20 and 21; empty rows take no space.
        sidePanel.add(autoScrollButton, new GridBagConstraints(0, 1, 1, 1, 0., 0., 18, 2, new Insets(0, 0, 6, 0), 0, 0));
        sidePanel.add(activeOnlyButton, new GridBagConstraints(0, 0, 1, 1, 0., 0., 18, 2, new Insets(0, 0, 6, 0), 0, 0));
        sidePanel.add(exportButton, new GridBagConstraints(0, 4, 1, 1, 0., 0., 18, 2, new Insets(0, 0, 6, 0), 0, 0));
        sidePanel.add(showOccurrencesButton, new GridBagConstraints(0, 20, 1, 1, 0., 0., 18, 2, new Insets(0, 0, 6, 0), 0, 0));
        sidePanel.add(showDescriptionButton, new GridBagConstraints(0, 21, 1, 1, 0., 0., 18, 2, new Insets(0, 0, 0, 0), 0, 0));
        // The spacer is the only cell with vertical weight, so it absorbs spare height and pushes
        // the show toggles to the bottom of the side panel.
        sidePanel.add(spacerPanel, new GridBagConstraints(0, 10, 1, 1, 0., 1., 18, 1, new Insets(0, 0, 0, 0), 0, 0));
        historyPanel.setLayout(new GridBagLayout());
        historyPanel.add(historyLabel, new GridBagConstraints(0, 0, 1, 1, 1., 0., 18, 2, new Insets(6, 0, 6, 0), 0, 0));
        historyPanel.add(historyArrowButton, new GridBagConstraints(1, 0, 1, 1, 0., 0., 18, 0, new Insets(6, 12, 6, 0), 0, 0));
        // The label takes the spare width so the arrow stays at the right, and the table spans
        // both columns beneath them and takes the remaining height.
        historyPanel.add(historyAlarmLog, new GridBagConstraints(0, 1, 2, 1, 1., 1., 18, 1, new Insets(0, 0, 0, 0), 0, 0));
        descriptionPanel.setLayout(new GridBagLayout());
        descriptionPanel.add(descriptionLabel, new GridBagConstraints(0, 0, 1, 1, 1., 0., 18, 2, new Insets(6, 0, 6, 0), 0, 0));
        descriptionPanel.add(descriptionArrowButton, new GridBagConstraints(1, 0, 1, 1, 0., 0., 18, 0, new Insets(6, 12, 6, 0), 0, 0));
        descriptionPanel.add(descriptionContainer, new GridBagConstraints(0, 1, 2, 1, 1., 1., 18, 1, new Insets(0, 0, 0, 0), 0, 0));
        setLayout(new BorderLayout());
        setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        add(sidePanel, "East");
        add(centerPanel, "Center");
        // Both show toggles start off, so only the main log is shown; updateTitles runs before any
        // event is bound and sets the placeholder titles.
        updateVisiblePanels();
        updateTitles();
    }

    public void actionPerformed(ActionEvent evt) {
        final Object source = evt.getSource();
        if (source == activeOnlyButton) {
            selectedEvent.setReadOnly(activeOnlyButton.isSelected());
        }
        else if (source == autoScrollButton) {
            selectedEvent.setVisible(autoScrollButton.isSelected());
        }
        else if (source == exportButton) {
            // A null export directory leaves the chooser in its current directory.
            final File dir = FileUtils.getExportDirectory();
            if (dir != null) {
                exportFileChooser.setCurrentDirectory(dir);
            }
            // Blocks until the dialog closes; anything other than approval skips the export.
            final int returnVal = exportFileChooser.showSaveDialog(this);
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                final File file = exportFileChooser.getSelectedFile();
                try {
                    // The chosen file is handed to the event's load method; any exception,
                    // unchecked ones included, is shown in an error dialog with its message and
                    // the panel carries on.
                    selectedEvent.load(file);
                }
                catch (Exception ex) {
                    JOptionPane.showMessageDialog(this, new StringBuffer().append("Could not create export file.\n").append(ex.getMessage()).toString(), "Error Creating Export", JOptionPane.ERROR_MESSAGE);
                }
            }
        }
        else if (source == showDescriptionButton || source == showOccurrencesButton) {
            // Both show toggles share one path: the layout is rebuilt from their current states.
            updateVisiblePanels();
        }
        else if (source == historyArrowButton) {
            // The arrow collapses the history pane by clearing its toggle and then rebuilding the
            // layout to match.
            showOccurrencesButton.setSelected(false);
            updateVisiblePanels();
        }
        else if (source == descriptionArrowButton) {
            showDescriptionButton.setSelected(false);
            updateVisiblePanels();
        }
    }

    private void updateVisiblePanels() {
        final boolean showHistory = showOccurrencesButton.isSelected();
        final boolean showDescription = showDescriptionButton.isSelected();
        // Each call starts from an empty center panel and adds exactly one of four arrangements,
        // so the result depends only on the two toggle states.
        centerPanel.removeAll();
        if (showHistory && showDescription) {
            // Both panes: the outer split holds the inner split over the description, and the
            // inner split holds the main log over the history.
            centerPanel.add(descriptionSplit, "Center");
            descriptionSplit.setTopComponent(occurrencesSplit);
            occurrencesSplit.setTopComponent(mainAlarmLog);
            occurrencesSplit.setBottomComponent(historyPanel);
            descriptionSplit.setBottomComponent(descriptionPanel);
        }
        else if (showHistory) {
            centerPanel.add(descriptionSplit, "Center");
            descriptionSplit.setTopComponent(mainAlarmLog);
            descriptionSplit.setBottomComponent(historyPanel);
            // The unused inner split is emptied so it holds none of the panels now shown
            // elsewhere.
            occurrencesSplit.setTopComponent(null);
            occurrencesSplit.setBottomComponent(null);
        }
        else if (showDescription) {
            centerPanel.add(descriptionSplit, "Center");
            descriptionSplit.setTopComponent(mainAlarmLog);
            descriptionSplit.setBottomComponent(descriptionPanel);
            occurrencesSplit.setTopComponent(null);
            occurrencesSplit.setBottomComponent(null);
        }
        else {
            // Neither pane: the main log sits directly in the center; adding it here takes it out
            // of whichever split held it, since an AWT component has only one parent.
            centerPanel.add(mainAlarmLog, "Center");
        }
        // The children changed, so the layout must be recomputed; without this the panel keeps its
        // old layout until something else triggers one.
        centerPanel.revalidate();
    }

    private void updateTitles() {
        String personalityTitle = null;
        // Guards the call from initComponents, which runs before any event is bound, and the case
        // where the event reports no selection.
        if (selectedEvent != null && selectedEvent.hasSelection()) {
            personalityTitle = selectedEvent.getName8();
        }
        if (personalityTitle != null) {
            // For an event named Trip the labels read Description of "Trip" event: and All
            // occurrences of "Trip" event:.
            descriptionLabel.setText(new StringBuffer().append("Description of \"").append(personalityTitle).append("\" event:").toString());
            historyLabel.setText(new StringBuffer().append("All occurrences of \"").append(personalityTitle).append("\" event:").toString());
        }
        else {
            descriptionLabel.setText("Description of ... (select an event):");
            historyLabel.setText("All occurrences of ... (select an event):");
        }
    }
}
