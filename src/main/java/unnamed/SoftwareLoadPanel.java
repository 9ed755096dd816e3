/*
 * A Swing panel for loading software. It shows a status table bound to a RadioSettings model, lets
 * the user pick a pack file, and starts or stops loading. bind must run first, because it fetches
 * the model from the context under modelKey, and start, onChange and the button handler all
 * dereference that model. The model's change events drive onChange, which re-enables the controls
 * and calls refreshFromModel. refreshFromModel then rebinds the table, updates the version field
 * and button visibility, and shows or hides loadDialog. Button presses reach onButtonClick only
 * through the static dispatchButtonClick, and reloadModel is reached only through reloadFrom.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.plaf.metal.MetalLookAndFeel;

public final class SoftwareLoadPanel extends ConfigPanel {
  private RadioSettings model = null;
  /**
   * Holds every component registered in initComponents, so enabling and visibility change as one
   * group. It also toggles the start and stop buttons on their own.
   */
  private final ComponentValidityGroup buttonEnabler = new ComponentValidityGroup();
  private final AutoSizeTable statusTable = new AutoSizeTable(true);
  private final JScrollPane scrollPane = new JScrollPane();
  private final ColumnRendererRegistry tableBinder = new ColumnRendererRegistry();

  private final JLabel statusLabel = new JLabel();
  private final JLabel packLabel = new JLabel();
  private final JTextField versionField = new JTextField();
  private final JButton changeButton = new JButton();
  private final JButton startButton = new JButton();
  private final JButton stopButton = new JButton();
  private LoadDialog loadDialog;

  /**
   * The single key that getKeys reports and that bind looks up. Whatever the context stores under
   * it is cast to RadioSettings.
   */
  private static final ModelKey modelKey = new ModelKey(ModelName.softwareLoadingViewModel, ProtectionRole.TERMINAL);
  private static final ModelKey[] modelKeys = new ModelKey[]{modelKey};

  private final JPanel buttonPanel = new JPanel();
  private final JPanel spacerPanel = new JPanel();
  private final JFileChooser fileChooser = new JFileChooser();
  private final StatusCellRenderer statusRenderer = new StatusCellRenderer();

  private final JLabel iconLabel = new JLabel();
  private final JTextArea helpText = new JTextArea();
  private JPanel helpPanel = new JPanel();

  /**
   * The dialog is created before the components are built, and model stays null until bind runs.
   */
  public SoftwareLoadPanel(Frame parentFrame) {
    loadDialog = new LoadDialogImpl(this, parentFrame);

    initComponents();
  }

  public ModelKey[] getKeys() {
    return modelKeys;
  }

  public void bind(BindingContext context) {
    setModel((RadioSettings) context.get(modelKey));
    bindContext(context);
  }

  /**
   * The pack, version and button controls appear only when the model reports it is open. Calling
   * this before bind fails on the null model.
   */
  public void start() {
    super.start();
    setControlsVisible(model.isOpen());
  }

  public void stop() {
    super.stop();
    setControlsVisible(false);
  }

  private void setModel(RadioSettings enclosureView) {
    if (enclosureView == null)
      throw new NullPointerException();

    model = enclosureView;
  }

  public void dispose() {
    buttonEnabler.stopEditing();
    super.dispose();
  }

  /**
   * updateEnabledState runs for every sender, but a refresh happens only for the bound model.
   * Other senders trip the assertion only when assertions are enabled.
   */
  public void onChange(EventSource2 sender, EventAttributes eventAttrib) {
    updateEnabledState();

    if (sender == model) {
      refreshFromModel();
    }
    else
      assert false : "Unknown model";
  }

  private void refreshFromModel() {

    // Only synchronise when the model is bound.
    if (model.isFullyStarted()) {
      // When the status list changes, rebind the model.
      if (statusTable.getModel() != model.getTableModel()) {
        statusTable.setModel(model.getTableModel());
        
        tableBinder.configureColumns(model, statusTable);

        statusTable.setDefaultRenderer(Integer.class, new IntegerRenderer());
        statusTable.setColumnRenderer(0, statusRenderer);
      
        // Only columns 0, 1, 2, 3 and 5 are fitted, so column 4 keeps the table's default sizing.
        statusTable.fitRowHeight(8, false);
        statusTable.fitColumnWidth(0, 0, 12, true);
        statusTable.fitColumnToContent(1, 0, 10, true, true);
        statusTable.fitColumnWidth(2, 0, 5, true);
        statusTable.fitColumnWidth(3, 0, 5, true);
        statusTable.fitColumnWidth(5, 0, 5, true);
      }

      // Bind the selection only when it changes.
      if (statusTable.getSelectionModel() != model.getSelectionModel()) {
        // The selection model is shared with the model. Row, column and cell selection are all
        // turned off, so clicks in this table make no visible selection.
        statusTable.setSelectionModel(model.getSelectionModel());
        statusTable.setColumnSelectionAllowed(false);
        statusTable.setRowSelectionAllowed(false);
        statusTable.setCellSelectionEnabled(false);
      }

      // The version of the file selected by the user.
      versionField.setText(model.getName7());

      if (model.hasSelectedPack())
        versionField.setForeground(Color.black);
      else
        versionField.setForeground(Color.darkGray);

      // The start button is shown only while isConnected is true. Otherwise it is hidden and its
      // tooltip gives the reason.
      boolean isConnected = model.isConnected();
      
      // Enable the start button when loading may start.
      buttonEnabler.setComponentVisible(startButton, isConnected);
      if (isConnected)
        startButton.setToolTipText("Start the software loading process.");
      else
        startButton.setToolTipText("Start the software loading process. (Loading process already started)");

      boolean isReady = model.isReady();
      // Enable the stop button when loading may be stopped.
      buttonEnabler.setComponentVisible(stopButton, isReady);
      if (isReady)
        stopButton.setToolTipText("Stop the current software loading process.");
      else
        stopButton.setToolTipText("Stop the current software loading process. (Loading process has not been started)");

      // The speed is written only when it differs from 1, so a refresh at speed 1 leaves the model
      // untouched.
      if (model.getSpeed() != 1)
        model.setSpeed(1);

      // Show or hide the load dialog according to the loading state.
      if (model.isValid()){
        loadDialog.reset();
        loadDialog.setVisible(true);
      }else if (model.isActiveState()){
        loadDialog.setVisible(true);
        loadDialog.showMessages("Software loading problems:", model.getNames());
      } else {
        loadDialog.setVisible(false);
      }
    }
  }

  /**
   * Uses the same isFullyStarted test that guards refreshFromModel, so the controls are enabled
   * exactly when a refresh would do work.
   */
  private void updateEnabledState() {
    boolean connected = model.isFullyStarted();
    buttonEnabler.setEnabled(connected);
  }

  /**
   * Besides the base behaviour, this shows or hides the whole registered group.
   */
  public void setActive(boolean active) {
    super.setActive(active);
    buttonEnabler.setVisible(active);
  }

  private void initComponents() {

    // In order to be enabled/disabled in a similar fashion, all components
    // that may be enabled/disabled is registered with the enabler.
    buttonEnabler.register(statusLabel);
    buttonEnabler.register(statusTable);
    buttonEnabler.register(scrollPane);
    buttonEnabler.register(packLabel);
    buttonEnabler.register(versionField);
    buttonEnabler.register(changeButton);
    buttonEnabler.register(startButton);
    buttonEnabler.register(stopButton);
    buttonEnabler.register(helpText);
    buttonEnabler.register(iconLabel);

    // Initially everything is disabled.
    buttonEnabler.setEnabled(false);

    ButtonActionListener buttonListener = new ButtonActionListener(this);
    ClassLoader cl = getClass().getClassLoader();

    // Initialise the status table.
    statusTable.setPreferredScrollableViewportSize(new Dimension(100, 100));
    statusTable.getTableHeader().setReorderingAllowed(false);
    statusTable.setName("SoftwareStatusTable");
    scrollPane.getViewport().add(statusTable);

    // Initialise the status label above the table.
    statusLabel.setText("Software Status:");
    statusLabel.setLabelFor(statusTable);

    // The label for the pack that will be loaded.
    packLabel.setText("Software Pack to Load:");
    packLabel.setName("LoadActivateRadio");

    // The informative help text.
    helpText.setText("In order to complete a software update the node will soft-reset shortly after loading, after which Portal must be restarted.  \nThe soft-reset may affect customer traffic.");
    // This icon comes through IconLoader, while the start and stop icons are looked up directly on
    // the class loader.
    iconLabel.setIcon(IconLoader.loadIcon(this, "information24.gif"));
    helpText.setFont(MetalLookAndFeel.getUserTextFont());
    helpText.setOpaque(false);
    helpText.setLineWrap(true);
    helpText.setWrapStyleWord(true);
    helpText.setEditable(false);

    // Field displaying the version of the pack to load.
    versionField.setColumns(10);
    versionField.setEditable(false);
    versionField.setName("SoftwareVersionText");

    // Select the software pack to load.
    changeButton.setText("Select...");
    changeButton.addActionListener(buttonListener);
    changeButton.setFocusable(false);
    changeButton.setMnemonic('l');
    changeButton.setName("ChangeButton");
    changeButton.setToolTipText("Select the software pack to be loaded.");

    // Start software loading.
    startButton.setText("Start");
    startButton.setIcon(new ImageIcon(cl.getResource("play16.gif")));
    startButton.addActionListener(buttonListener);
    startButton.setFocusable(false);
    startButton.setMnemonic('s');
    startButton.setName("StartButton");
    startButton.setToolTipText("Start the software loading process.");

    // Stop software loading
    stopButton.setText("Stop");
    stopButton.setIcon(new ImageIcon(cl.getResource("stop16.gif")));
    stopButton.addActionListener(buttonListener);
    stopButton.setFocusable(false);
    stopButton.setMnemonic('o');
    stopButton.setName("StopButton");
    stopButton.setToolTipText("Stop the current software loading process. (Loading process has not been started)");

    // Initialise the file chooser for selecting the software to load.
    fileChooser.setFileFilter(new SoftwareFileFilter(null));
    fileChooser.setMultiSelectionEnabled(false);
    fileChooser.setName("FileChooserDialog");

    // Place the start and stop buttons
    buttonPanel.setLayout(new GridBagLayout());
    buttonPanel.add(startButton, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 6), 0, 0));
    buttonPanel.add(stopButton, new GridBagConstraints(1, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

    // Arrange the help text and icon
    helpPanel.setLayout(new GridBagLayout());
    helpPanel.add(iconLabel, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 6), 0, 0));
    helpPanel.add(helpText, new GridBagConstraints(1, 0, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

    // Arrange the whole panel.
    setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
    setLayout(new GridBagLayout());
    add(statusLabel, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
    add(scrollPane, new GridBagConstraints(0, 1, 5, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 12, 0), 0, 0));
    add(packLabel, new GridBagConstraints(0, 2, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL, new Insets(0, 0, 18, 12), 0, 0));
    add(versionField, new GridBagConstraints(1, 2, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets(0, 0, 18, 6), 0, 0));
    add(changeButton, new GridBagConstraints(2, 2, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 18, 0), 0, 0));
    // This is the only horizontally weighted cell in row 2, so it absorbs the extra width and
    // pushes the button panel to the right edge.
    add(new SpacerPanel(), new GridBagConstraints(3, 2, 1, 1, 1.0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    add(buttonPanel, new GridBagConstraints(4, 2, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 18, 0), 0, 0));
    add(helpPanel, new GridBagConstraints(0, 3, 5, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

    // The controls stay hidden until start finds the model open.
    setControlsVisible(false);
  }

  // Set the visibility of the controls that are only visible when the states are open.
  private void setControlsVisible(boolean visible) {
    // statusLabel and the table are not listed, so they stay visible whatever the argument.
    packLabel.setVisible(visible);
    buttonPanel.setVisible(visible);
    versionField.setVisible(visible);
    changeButton.setVisible(visible);
    helpPanel.setVisible(visible);
  }

  private void reloadModel() {
    model.reset6();
  }

  /**
   * The same handler serves all three buttons, told apart by reference. A source matching none of
   * them is ignored.
   */
  private void onButtonClick(ActionEvent e) {
    Object source = e.getSource();
    
    if (source == changeButton) {
      File file = model.getFile();
      // The chooser opens in the folder of the currently chosen file only when that file still
      // exists. Otherwise it keeps its own current directory.
      if (file != null && file.exists())
        fileChooser.setCurrentDirectory(file.getParentFile());

      // If the dialog is cancelled or closed, the model's file is left unchanged.
      if (fileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
        File selectedFile = fileChooser.getSelectedFile();
        model.setFile(selectedFile);
      }
    }
    else if (source == startButton)
      model.startLoading();
    else if (source == stopButton)
      model.stopLoading();
  }

  /**
   * These static methods let other classes in the package reach the private reloadModel and
   * onButtonClick.
   */
  public static void reloadFrom(SoftwareLoadPanel panel) {
    panel.reloadModel();
  }

  public static void dispatchButtonClick(SoftwareLoadPanel panel, ActionEvent e) {
    panel.onButtonClick(e);
  }
}
