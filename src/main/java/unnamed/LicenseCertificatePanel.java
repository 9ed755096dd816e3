package unnamed;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Displays information and controls specific to software licensing.
 *
 * <p>Shows the serial number, status and licensed capabilities of the active
 * license certificate, and a button that opens a dialog for selecting a new
 * license file.</p>
 */
public final class LicenseCertificatePanel extends ConfigPanel {

    /** Provides data for the license table. */
    private LicensingModel licenseModel = null;

    /** Provides the selected license file for the license file chooser. */
    private DirectoryView licenseFileModel = null;

    /** Manages disabling of controls. */
    private final ComponentValidityGroup componentGroup =
        new ComponentValidityGroup();

// Components

    /** Table showing the active license certificate details. */
    private final AutoSizeTable licenseTable = new AutoSizeTable(true);

    /** Scroll pane for the active license's details table. */
    private final JScrollPane tableScrollPane = new JScrollPane();

    /** Adjusts cell appearance for the license table. */
    private final ColumnRendererRegistry tableStyler =
        new ColumnRendererRegistry();

    /** Names the license table. */
    private final JLabel capabilitiesLabel = new JLabel();

    /** Heading for the active license info. */
    private final JLabel titleLabel = new JLabel();
    private final JLabel serialNumberLabel = new JLabel();
    private final JLabel statusLabel = new JLabel();
    private final JTextField serialNumberField = new JTextField();
    private final JTextField statusField = new JTextField();

    /** Button to request a new license file. */
    private final JButton changeLicenseButton = new JButton();

    private final IconCellRenderer statusIcons;

    private final JLabel newLicenseLabel = new JLabel();

    /** Dialog for selecting a new license certificate file. */
    private final LicenseDialog fileChooser;

// Model key set

    private static final ModelKey licenseModelKey;
    private static final ModelKey licenseFileKey;

    public ModelKey[] getKeys() { return modelKeys; }
    private static final ModelKey[] modelKeys;

    static {
        // Both keys use the TERMINAL role. bind looks up the two models with exactly these keys,
        // in the order listed in modelKeys.
        licenseModelKey = new ModelKey(ModelName.licensingViewModel,
                                       ProtectionRole.TERMINAL);
        licenseFileKey = new ModelKey(ModelName.loadLicenseViewModel,
                                      ProtectionRole.TERMINAL);
        modelKeys = new ModelKey[]{licenseModelKey, licenseFileKey};
    }

    /**
     * Creates a panel to host controls for license file management.
     *
     * @param owner the parent window for license dialogs
     */
    public LicenseCertificatePanel(Frame owner) {
        // Components are registered and laid out first. The icon renderer is only used later, when
        // the license table is configured in updateLicenseTable.
        buildLayout();
        statusIcons = new IconCellRenderer();
        // Cell values "Yes", "No" and "-" in the status column map to these icons and tooltip
        // texts.
        statusIcons.addEntry("Yes",
                             IconLoader.loadIcon(this, "tick32.gif"),
                             "Licensed");
        statusIcons.addEntry("No",
                             IconLoader.loadIcon(this, "cross32.gif"),
                             "Not licensed");
        statusIcons.addEntry("-",
                             IconLoader.loadIcon(this, "dash32.gif"),
                             "Spare license");
        // The dialog is owned by the given frame. It receives its file model later, in setModels.
        fileChooser = new LicenseDialog(owner);
    }

    /**
     * Populates controls from the view.
     *
     * @param context data source; may not be {@code null}
     * @see #getModelKeys
     */
    public void bind(BindingContext context) {
        // The models must be set before bindContext. onChange dereferences both models in
        // updateEnabledState, so they have to be non-null before any bound event arrives.
        this.setModels((LicensingModel)context.get(licenseModelKey),
                       (DirectoryView)context.get(licenseFileKey));
        super.bindContext(context);
    }

    /**
     * Sets the license table and directory to use for the UI.
     *
     * @param licensing licensing model; may not be {@code null}
     * @param files model containing the license file selection; may not be {@code null}
     */
    private void setModels(LicensingModel licensing, DirectoryView files) {
        Assertions2.requireNonNull(licensing, files);
        this.licenseModel = licensing;
        this.licenseFileModel = files;
        // The chooser and the panel share one file model, so a selection made in the dialog
        // reaches updateFileStatus.
        this.fileChooser.setLicense(this.licenseFileModel);
    }

    /**
     * Removes data bindings.
     *
     * @see ConfigPanel#stopEditing()
     */
    public void stopEditing() {
        // Editing is stopped on the registered components first. Then any open chooser is closed,
        // and only then does the superclass stop.
        this.componentGroup.stopEditing();
        if(this.fileChooser.isShowing()) {
            this.fileChooser.hide();
        }
        super.stopEditing();
    }

    /** Closes the license file chooser if necessary. */
    public void stop() {
        if(this.fileChooser.isShowing()) {
            this.fileChooser.hide();
        }
        super.stop();
    }

// Events

    /**
     * Updates the license panel and file status when relevant data changes.
     *
     * @param src data model for an associated UI component
     * @param attr event details (ignored)
     */
    public void onChange(EventSource2 src, EventAttributes attr) {
        // The enabled state is recomputed on every event from either model before the
        // source-specific refresh.
        this.updateEnabledState();
        if(src == licenseModel) {
            updateLicenseTable();
        }
        else if(src == licenseFileModel) {
            updateFileStatus();
        }
        else {
            // Any other source trips this only when assertions are enabled; otherwise the event is
            // ignored after the enabled-state update.
            assert false : "Unknown model";
        }
    }

    /**
     * Shows the "license selected" message according to the presence
     * of data for a new license file.
     */
    private void updateFileStatus() {
        // While the file model reports no listeners, neither the label text nor its visibility
        // changes.
        if(licenseFileModel.hasListeners2()) {
            if(licenseFileModel.hasSelectedLicense()) {
                String text = licenseFileModel.getSelectedLicenseName();
                // Names longer than 20 characters are cut to their first 17 plus "...", keeping
                // the total at 20. For example, a 25-character name becomes 17 characters followed
                // by "...".
                if(text.length() > 20) {
                    text = new StringBuffer().append(text.substring(0,17)).
                        append("...").toString();
                }
                newLicenseLabel.setText(new StringBuffer().
                    append("License file \"").append(text).
                    append("\" selected.  Click 'Send' to activate.").
                    toString());
            }
            // When no license is selected, the old text is kept but the label is hidden.
            newLicenseLabel.setVisible(licenseFileModel.hasSelectedLicense());
        }
    }

    /** Refreshes table contents, adding new UI components if necessary. */
    private void updateLicenseTable() {
        if(licenseModel.hasListeners2()) {
            serialNumberField.setText(licenseModel.getSerialNumber());
            statusField.setText(licenseModel.getStatus());
            // Only reconfigure the table when the models have been replaced
            if(licenseTable.getModel() != licenseModel.getTableModel()) {
                licenseTable.setModel(licenseModel.getTableModel());
                this.tableStyler.configureColumns(licenseModel, licenseTable);
                // Column 0 uses the status text renderer and column 1 uses the icon renderer.
                this.licenseTable.setColumnRenderer(0, cellRenderer);
                this.licenseTable.setColumnRenderer(1, statusIcons);
                this.licenseTable.fitColumnWidth(0, 130, 5, true);
                this.licenseTable.fitColumnWidth(1, 0, 5, true);
                this.licenseTable.fitRowHeight(6, true);
            }
            // The table adopts the licensing model's selection model. All selection is then
            // switched off, so the table only displays data.
            if(licenseTable.getSelectionModel() !=
               licenseModel.getSelectionModel()) {
                licenseTable.setSelectionModel
                    (licenseModel.getSelectionModel());
                this.licenseTable.setColumnSelectionAllowed(false);
                this.licenseTable.setRowSelectionAllowed(false);
                this.licenseTable.setCellSelectionEnabled(false);
            }
        }
    }

    /**
     * Field initializers run before the constructor body, so cellRenderer already exists when
     * buildLayout runs, even though it is declared further down.
     */
    private final StatusCellRenderer cellRenderer = new StatusCellRenderer();

    /**
     * Enables or disables the panel according to the state of the licensing
     * and license file models.
     */
    private void updateEnabledState() {
        // The panel is enabled only when both models report listeners.
        boolean enabled = licenseModel.hasListeners2() && licenseFileModel.hasListeners2();
        componentGroup.setEnabled(enabled);
    }

// UI manipulation

    /**
     * Enables or disables the card and shows or hides the registered
     * components accordingly.
     *
     * @param enabled {@code true} to enable the card and show its components,
     *     {@code false} to disable the card and hide its components
     */
    public void setActive(boolean enabled) {
        super.setActive(enabled);
        // Visibility of every registered component follows the active state.
        componentGroup.setVisible(enabled);
    }

    /** Adds controls to the parent component. */
    private void buildLayout() {
        ActionListener listener;
        JPanel statusPanel;

        componentGroup.register(titleLabel);
        componentGroup.register(serialNumberLabel);
        componentGroup.register(statusLabel);
        componentGroup.register(serialNumberField);
        componentGroup.register(statusField);
        componentGroup.register(capabilitiesLabel);
        componentGroup.register(licenseTable);
        componentGroup.register(tableScrollPane);
        componentGroup.register(changeLicenseButton);
        componentGroup.register(newLicenseLabel);
        // Everything starts disabled until the models report through onChange.
        componentGroup.setEnabled(false);

        listener = new ChangeLicenseListener(this);
        titleLabel.setText("Active License Certificate Details:");
        // A small preferred viewport keeps the table from dictating the panel size. The scroll
        // pane, which carries the grid weight, grows instead.
        licenseTable.setPreferredScrollableViewportSize(new Dimension(50,50));
        licenseTable.getTableHeader().setReorderingAllowed(false);
        licenseTable.setName("LicensingTable");
        tableScrollPane.getViewport().add(licenseTable);

        capabilitiesLabel.setText("Licensed Capabilities:");
        capabilitiesLabel.setLabelFor(licenseTable);
        serialNumberLabel.setText("Serial Number:");
        serialNumberLabel.setLabelFor(serialNumberField);
        statusLabel.setText("Status:");
        statusLabel.setLabelFor(statusField);
        serialNumberField.setEditable(false);
        serialNumberField.setName("SerialNumberText");
        serialNumberField.setColumns(20);
        statusField.setEditable(false);
        statusField.setColumns(20);
        changeLicenseButton.setText("Select a New License...");
        changeLicenseButton.addActionListener(listener);
        // The button is not focusable, so clicking it does not take focus from other controls.
        changeLicenseButton.setFocusable(false);
        changeLicenseButton.setMnemonic('S');
        changeLicenseButton.setName("ChangeLicenseButton");
        changeLicenseButton.setToolTipText(new StringBuffer().
            append("Select a new license certificate for this terminal from ").
            append("a license file.").toString());
        newLicenseLabel.setIcon(IconLoader.loadIcon(this,"information24.gif"));
        newLicenseLabel.setName("NewLicenseLabel");
        newLicenseLabel.setMaximumSize(new Dimension(400, 50));

        statusPanel = new JPanel();
        statusPanel.setLayout(new GridBagLayout());
        statusPanel.add
            (serialNumberLabel, new GridBagConstraints
                (0, 0, 1, 1, 0, 0,
                 GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                 new Insets(0,0,6,12),
                 0, 0));
        statusPanel.add
            (serialNumberField, new GridBagConstraints
                (1, 0, 1, 1, 0, 0,
                 GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                 new Insets(0,0,6,0),
                 0, 0));
        statusPanel.add
            (statusLabel, new GridBagConstraints
                (0, 1, 1, 1, 0, 0,
                 GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                 new Insets(0,0,0,12),
                 0, 0));
        statusPanel.add
            (statusField, new GridBagConstraints
                (1, 1, 1, 1, 0, 0,
                 GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                 new Insets(0,0,0,0),
                 0, 0));
        // This weighted spacer in a far cell absorbs the panel's extra space, keeping the labels
        // and fields packed at the top left.
        statusPanel.add
            (new SpacerPanel(), new GridBagConstraints
                (10, 10, 1, 1, 1, 1,
                 GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                 new Insets(0,0,0,0),
                 0, 0));
        setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        setLayout(new GridBagLayout());
        add
            (titleLabel, new GridBagConstraints
                (0, 0, 1, 1, 0, 0,
                 GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                 new Insets(0,0,12,0),
                 0, 0));
        // Row 2 of the outer grid is left empty. Only the scroll pane below has weight, so it
        // takes any extra space.
        add
            (statusPanel, new GridBagConstraints
                (0, 1, 3, 1, 0, 0,
                 GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                 new Insets(0,12,12,0),
                 0, 0));
        add
            (capabilitiesLabel, new GridBagConstraints
                (0, 3, 3, 1, 0, 0,
                 GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                 new Insets(0,12,6,0),
                 0, 0));
        add
            (tableScrollPane, new GridBagConstraints
                (0, 4, 3, 1, 1, 1,
                 GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                 new Insets(0,12,18,0),
                 0, 0));
        // Row 5 holds the selection message across columns 0–1 and the button in column 2.
        add
            (newLicenseLabel, new GridBagConstraints
                (0, 5, 2, 1, 0, 0,
                 GridBagConstraints.NORTHEAST, GridBagConstraints.BOTH,
                 new Insets(0,0,0,12),
                 0, 0));
        add
            (changeLicenseButton, new GridBagConstraints
                (2, 5, 1, 1, 0, 0,
                 GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,
                 new Insets(0,0,0,0),
                 0, 0));

        // Hidden until updateFileStatus sees a selected license.
        newLicenseLabel.setVisible(false);
    }

    /**
     * Click callback to show the license file selector.
     */
    private void onChangeClicked(ActionEvent e) {
        // Only clicks from the change button open the chooser.
        if(e.getSource() == changeLicenseButton) {
            fileChooser.show();
        }
    }

    /** Forwards a click from the change-license listener to the panel. */
    public static void forwardChangeClicked(LicenseCertificatePanel panel,
                                            ActionEvent e) {
        // This static entry lets a listener outside the class reach the private click handler.
        panel.onChangeClicked(e);
    }

}
