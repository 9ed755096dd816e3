/*
 * Shows the auxiliary ports of a bound PortConfigView in a table, with async and sync setting
 * controls, and writes the user's choices back into that view. bind stores the view. onChange
 * first recomputes which control groups are enabled; for events from that view it then refreshes
 * the table, combos and radio selections once the device is fully started. Radio clicks and
 * rate-editor events arrive through one ActionHandler, and handleSelection dispatches them by
 * source to the matching device setter. addListeners and removeListeners attach and detach that
 * handler and must stay paired.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.table.TableModel;

/**
 * Panel used to configure auxiliary port settings.
 */
public class PortSettingsPanel2 extends ConfigPanel {

    /**
     * The only key this panel asks for; bind looks up its view with this same key, so getKeys and
     * bind must stay in step.
     */
    private static final ModelKey auxPortItem = new ModelKey(
            ModelName.auxPortViewModel, ProtectionRole.MATCH_ANY);

    // Model
    private PortConfigView device;

    /** Panel & sub-panel visibility state */
    private final ComponentValidityGroup asyncVisibility = new ComponentValidityGroup();
    /**
     * Holds the port-type radios, the rate and format combos and their labels; updateVisibility
     * enables it only while connected and the protocol is ASYNC.
     */
    private final ComponentValidityGroup syncVisibility = new ComponentValidityGroup();
    /**
     * Holds the clock-source and Rx/Tx phase radios and their labels; updateVisibility enables it
     * only while connected and the protocol is SYNC.
     */
    private final ComponentValidityGroup visibilityGroup = new ComponentValidityGroup();
    /** The port table & cell selection manager */
    private final JScrollPane portTableScroll = new JScrollPane();
    /**
     * Its table model and selection model are taken from the device by updateTable rather than
     * created here.
     */
    private final AutoSizeTable portTable = new AutoSizeTable(false);
    /**
     * Configures the table's columns from the device each time a different table model is
     * installed.
     */
    private final ColumnRendererRegistry portTableSelection = new ColumnRendererRegistry();

    /**
     * The clock-source radios are bound to ListEntry values, and the phase radios to PortFraming
     * values in the Rx and Tx groups.
     */
    private final JRadioButton syncClockSourceExternalRadio = new JRadioButton();
    private final JRadioButton syncClockSourceInternalRadio = new JRadioButton();
    private final JRadioButton syncRxClockPhaseRisingRadio = new JRadioButton();
    private final JRadioButton syncRxClockPhaseFallingRadio = new JRadioButton();
    private final JRadioButton syncTxClockPhaseRisingRadio = new JRadioButton();
    private final JRadioButton syncTxClockPhaseFallingRadio = new JRadioButton();

    /**
     * The RS232 and RS422 radios are bound in asyncGroup to ElectricalStandard values; clicking
     * either writes that standard to the device.
     */
    private final JRadioButton asyncTypeRS232Radio = new JRadioButton();

    private final JRadioButton asyncTypeRS422Radio = new JRadioButton();

    /**
     * Editable rate entry; its text is checked against the device on each editor event and turns
     * red when the device does not contain it.
     */
    private final WComboBox asyncRateCombo = new WComboBox();

    /**
     * Shares its ComboBoxModel with the device, so its selection is held in the device's standard
     * model.
     */
    private final WComboBox asyncFormatCombo = new WComboBox();

    /**
     * asyncTypeGroup maps the clock-source radios and asyncGroup maps the RS232/RS422 radios, as
     * set up in buildLayout.
     */
    private final RadioGroup asyncTypeGroup;
    private final RadioGroup syncRxPhaseGroup;
    private final RadioGroup syncTxPhaseGroup;
    private final RadioGroup asyncGroup;

    /**
     * One handler instance serves every control, so removeListeners can detach exactly what
     * addListeners attached.
     */
    private final ActionHandler listener = new ActionHandler();

    /** Cached class object used for the assertion status lookup */
    public static Class panelClass;

    // Construction
    public PortSettingsPanel2() {

        // The groups must exist before buildLayout, which binds radios into them; as final fields
        // they can only be assigned in the constructor.
        asyncTypeGroup = new RadioGroup(this, null);
        syncRxPhaseGroup = new RadioGroup(this, null);
        syncTxPhaseGroup = new RadioGroup(this, null);
        asyncGroup = new RadioGroup(this, null);

        // No listeners are attached here; addListeners has to be called separately.
        buildLayout();
        setComponentNames();
    }

    // Panel overrides
    public ModelKey[] getKeys() {
        // A new array on each call, so callers cannot alter the panel's key list.
        return new ModelKey[] { auxPortItem };
    }

    public void bind(BindingContext binding) {
        // The device is stored before bindContext so it is in place for onChange, which reads it
        // without a null check.
        setDevice((PortConfigView) binding.get(auxPortItem));
        bindContext(binding);
    }

    private void setDevice(PortConfigView portConfigView) {
        Assertions2.requireNonNull(portConfigView);
        this.device = portConfigView;
    }

    public void onChange(EventSource2 propertySource,
            EventAttributes eventAttributes) {
        // Runs for every event, whatever its source; only events from the device itself trigger
        // the fuller refresh.
        updateVisibility();
        if (propertySource == device) {
            refresh();
        }
    }

    private void refresh() {
        // Nothing is copied from the device until it is fully started, so the controls keep their
        // last values until then.
        if (device.isFullyStarted()) {
            updateTable();
            updateFields();
            updateRadioSelections();
        }
    }

    private void updateFields() {
        setComboModel(asyncRateCombo, device.getRateModel());
        setComboModel(asyncFormatCombo, device.getStandardModel());
        // The device's standard must be one of the two values bound in buildLayout, or
        // RadioGroup.select finds no button to select.
        asyncGroup.select(device.getStandard());
        // Re-colours after a new rate model may have changed the editor text.
        updateRateColor();
    }

    private void updateRateColor() {
        String rateString = asyncRateCombo.getTextEditor().getText();
        boolean ok = device.containsItem(rateString);
        // The text is black when device.containsItem accepts the raw editor text and red
        // otherwise.
        asyncRateCombo.getTextEditor().setForeground(colorFor(ok));
    }

    private Color colorFor(boolean ok) {
        return ok ? Color.BLACK : Color.RED;
    }

    private void setComboModel(WComboBox combo, ComboBoxModel model) {
        // Skips setModel when the same model is already installed, so repeated refreshes do not
        // reinstall it.
        if (combo.getModel() != model) {
            combo.setModel(model);
        }
    }

    private void updateRadioSelections() {
        // Clock source maps to ListEntry values, and Rx and Tx phase to PortFraming values; each
        // device value must have a radio bound to it in buildLayout.
        asyncTypeGroup.select(device.getRateSetting());
        syncRxPhaseGroup.select(device.getFraming());
        syncTxPhaseGroup.select(device.getSecondaryFraming());
    }

    private void updateTable() {
        TableModel newModel = device.getTableModel();
        TableModel currentModel = portTable.getModel();
        // Columns are configured and sized only when a different model instance arrives, so
        // refreshes with the same model skip this work.
        if (currentModel != newModel) {
            portTable.setModel(newModel);
            // Column setup runs after setModel, which in a standard JTable recreates the columns
            // from the new model.
            portTableSelection.configureColumns(device, portTable);
            portTable.fitRowHeight(4, false);
            // Only columns 0, 1, 3 and 4 are fitted; columns 3 and 4 pass 70 where columns 0 and 1
            // pass 0, and column 2 is left as the table sizes it.
            portTable.fitColumnWidth(0, 0, 5, true);
            portTable.fitColumnWidth(1, 0, 5, true);
            portTable.fitColumnWidth(3, 70, 5, true);
            portTable.fitColumnWidth(4, 70, 5, true);
        }

        ListSelectionModel newSelectionModel = device.getSelectionModel();
        ListSelectionModel currentSelectionModel = portTable.getSelectionModel();
        // The selection model also comes from the device, so row selection is held by the device
        // view.
        if (currentSelectionModel != newSelectionModel) {
            portTable.setSelectionModel(newSelectionModel);
        }
    }

    private void updateVisibility() {
        boolean connected = device.isFullyStarted();
        PortTiming dataProto = device.getProtocolModel();
        asyncVisibility.setEnabled(connected);
        // Example: if connected with protocol ASYNC, the port-type, rate and format controls are
        // enabled and the clock controls are disabled; with SYNC this is reversed; if not
        // connected, only the table stays disabled along with both sections.
        syncVisibility.setEnabled(connected && dataProto == PortTiming.ASYNC);
        visibilityGroup.setEnabled(connected && dataProto == PortTiming.SYNC);
    }

    public void setActive(boolean visible) {
        // All three groups follow the panel's active state for visibility, independent of whether
        // they are enabled.
        super.setActive(visible);
        asyncVisibility.setVisible(visible);
        syncVisibility.setVisible(visible);
        visibilityGroup.setVisible(visible);
    }

    public void stopEditing() {
        // Pending edits in the groups' controls are ended before the superclass's own stopEditing
        // runs.
        asyncVisibility.stopEditing();
        syncVisibility.stopEditing();
        visibilityGroup.stopEditing();
        super.stopEditing();
    }

    // Layout
    private void buildLayout() {

        JLabel auxPortsLabel = new JLabel("Auxiliary Ports:");
        JLabel portTypeLabel = new JLabel("Port Type:");
        JLabel rateLabel = new JLabel("Port Rate (bps):");
        JLabel formatLabel = new JLabel("Format Options:");
        JLabel clockSourceLabel = new JLabel("Clock Source:");
        JLabel rxClockPhaseLabel = new JLabel("Rx Clock Phase:");
        JLabel txClockPhaseLabel = new JLabel("Tx Clock Phase:");

        // Every group starts disabled; updateVisibility enables the groups once the device reports
        // that it has started.
        asyncVisibility.register(auxPortsLabel);
        asyncVisibility.register(portTable);
        asyncVisibility.register(portTableScroll);
        asyncVisibility.setEnabled(false);
        syncVisibility.register(asyncTypeRS232Radio);
        syncVisibility.register(asyncTypeRS422Radio);
        syncVisibility.register(asyncRateCombo);
        syncVisibility.register(asyncFormatCombo);
        syncVisibility.register(portTypeLabel);
        syncVisibility.register(rateLabel);
        syncVisibility.register(formatLabel);
        syncVisibility.setEnabled(false);
        visibilityGroup.register(syncClockSourceExternalRadio);
        visibilityGroup.register(syncClockSourceInternalRadio);
        visibilityGroup.register(syncRxClockPhaseFallingRadio);
        visibilityGroup.register(syncRxClockPhaseRisingRadio);
        visibilityGroup.register(syncTxClockPhaseFallingRadio);
        visibilityGroup.register(syncTxClockPhaseRisingRadio);
        visibilityGroup.register(clockSourceLabel);
        visibilityGroup.register(rxClockPhaseLabel);
        visibilityGroup.register(txClockPhaseLabel);
        visibilityGroup.setEnabled(false);

        // setLabelFor makes each label's mnemonic move focus to its component; the clock labels
        // point at the radio marked default.
        auxPortsLabel.setDisplayedMnemonic('A');
        auxPortsLabel.setLabelFor(portTable);
        clockSourceLabel.setDisplayedMnemonic('S');
        clockSourceLabel.setLabelFor(syncClockSourceInternalRadio);
        rxClockPhaseLabel.setDisplayedMnemonic('R');
        rxClockPhaseLabel.setLabelFor(syncRxClockPhaseRisingRadio);
        txClockPhaseLabel.setDisplayedMnemonic('X');
        txClockPhaseLabel.setLabelFor(syncTxClockPhaseRisingRadio);
        portTypeLabel.setDisplayedMnemonic('P');
        portTypeLabel.setLabelFor(asyncTypeRS232Radio);
        rateLabel.setDisplayedMnemonic('O');
        rateLabel.setLabelFor(asyncRateCombo);
        formatLabel.setDisplayedMnemonic('M');
        formatLabel.setLabelFor(asyncFormatCombo);

        // The scroll pane asks for 160 pixels of height, and the table scrolls beyond that.
        portTableScroll.getViewport().add(portTable);
        portTableScroll.setMinimumSize(new Dimension(40, 160));
        portTableScroll.setPreferredSize(new Dimension(50, 160));

        // An empty border replaces the radios' default padding with 2 pixels on the top, bottom
        // and right and none on the left.
        Border radioBorder = BorderFactory.createEmptyBorder(2, 0, 2, 2);

        asyncTypeRS232Radio.setText("RS232 / V.24");
        asyncTypeRS232Radio.setBorder(radioBorder);
        asyncTypeRS422Radio.setText("RS422 / V.11");
        asyncTypeRS422Radio.setBorder(radioBorder);
        syncClockSourceExternalRadio.setText("External");
        syncClockSourceExternalRadio.setBorder(radioBorder);
        syncClockSourceInternalRadio.setText("Internal (default)");
        syncClockSourceInternalRadio.setBorder(radioBorder);
        syncRxClockPhaseRisingRadio.setText("Rising (default)");
        syncRxClockPhaseRisingRadio.setBorder(radioBorder);
        syncRxClockPhaseFallingRadio.setText("Falling");
        syncRxClockPhaseFallingRadio.setBorder(radioBorder);
        syncTxClockPhaseRisingRadio.setText("Rising (default)");
        syncTxClockPhaseRisingRadio.setBorder(radioBorder);
        syncTxClockPhaseFallingRadio.setText("Falling");
        syncTxClockPhaseFallingRadio.setBorder(radioBorder);

        // With at most six digits and digits only, the highest rate that can be typed is 999999.
        asyncRateCombo.setEditable(true);
        asyncRateCombo.getTextEditor().setMaxLength(6);
        asyncRateCombo.getTextEditor().setDigitsOnly(true);
        asyncRateCombo.getTextEditor().setSelectOnFocus(true);
        JPanel rateSubPanel = new JPanel();
        rateSubPanel.setLayout(new GridBagLayout());
        rateSubPanel.add(asyncRateCombo, new GridBagConstraints(0, 0, 1, 1, 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0,
                        0, 0, 0), 0, 0));
        // The spacer in row 1 is padded 80 pixels wide and shares column 0, so it widens that
        // column; the combo above, filled HORIZONTAL, is therefore at least that wide.
        rateSubPanel.add(new SpacerPanel(), new GridBagConstraints(0, 1, 1, 1, 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0,
                        0), 80, 0));

        // handleSelection and updateRadioSelections rely on this exact pairing of radios to groups
        // and values.
        asyncTypeGroup.bind(syncClockSourceExternalRadio, ListEntry.EXTERNAL);
        asyncTypeGroup.bind(syncClockSourceInternalRadio, ListEntry.INTERNAL);
        syncRxPhaseGroup.bind(syncRxClockPhaseFallingRadio, PortFraming.FALLING);
        syncRxPhaseGroup.bind(syncRxClockPhaseRisingRadio, PortFraming.RISING);
        syncTxPhaseGroup.bind(syncTxClockPhaseFallingRadio, PortFraming.FALLING);
        syncTxPhaseGroup.bind(syncTxClockPhaseRisingRadio, PortFraming.RISING);
        asyncGroup.bind(asyncTypeRS232Radio, ElectricalStandard.rs232);
        asyncGroup.bind(asyncTypeRS422Radio, ElectricalStandard.rs422);

        // Async Panel
        JPanel asyncPanel = new JPanel();
        asyncPanel.setLayout(new GridBagLayout());
        asyncPanel.setBorder(createSectionBorder("Async Port Settings"));
        asyncPanel.add(rateLabel, new GridBagConstraints(0, 2, 1, 1, 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6,
                        12), 0, 0));
        asyncPanel.add(rateSubPanel, new GridBagConstraints(1, 2, 2, 1, 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6,
                        0), 0, 0));
        asyncPanel.add(formatLabel, new GridBagConstraints(0, 4, 1, 1, 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0,
                        12), 0, 0));
        asyncPanel.add(asyncFormatCombo, new GridBagConstraints(1, 4, 2, 1, 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0,
                        0), 0, 0));
        // A spacer at grid cell 50,50 with weight 1 takes all spare space, keeping the real
        // controls packed at the top left; the sync and content panels use the same pattern.
        asyncPanel.add(new SpacerPanel(), new GridBagConstraints(50, 50, 1, 1, 1, 1,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0,
                        0), 0, 0));

        // Sync Panel
        JPanel syncPanel = new JPanel();
        syncPanel.setLayout(new GridBagLayout());
        syncPanel.setBorder(createSectionBorder("Sync Port Settings"));

        syncPanel.add(clockSourceLabel, new GridBagConstraints(2, 0, 1, 1, 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0,
                        6, 12), 0, 0));
        syncPanel.add(syncClockSourceInternalRadio, new GridBagConstraints(3, 0,
                1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 5, 6), 0, 0));
        syncPanel.add(syncClockSourceExternalRadio, new GridBagConstraints(4, 0, 1, 1, 0,
                0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(
                        0, 0, 5, 0), 0, 0));
        syncPanel.add(rxClockPhaseLabel, new GridBagConstraints(2, 2, 1, 1, 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0,
                        6, 12), 0, 0));
        syncPanel.add(syncRxClockPhaseRisingRadio, new GridBagConstraints(3, 2,
                1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 5, 6), 0, 0));
        syncPanel.add(syncRxClockPhaseFallingRadio, new GridBagConstraints(4, 2,
                1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 5, 0), 0, 0));
        syncPanel.add(txClockPhaseLabel, new GridBagConstraints(2, 4, 1, 1, 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0,
                        6, 12), 0, 0));
        syncPanel.add(syncTxClockPhaseRisingRadio, new GridBagConstraints(3, 4,
                1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 5, 6), 0, 0));
        syncPanel.add(syncTxClockPhaseFallingRadio, new GridBagConstraints(4, 4,
                1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 5, 0), 0, 0));
        syncPanel.add(new SpacerPanel(), new GridBagConstraints(50, 50, 1, 1, 0,
                0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0,
                        0, 0, 0), 0, 0));
        syncPanel.add(new SpacerPanel(), new GridBagConstraints(50, 50, 1, 1, 1,
                1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0,
                        0, 0, 0), 0, 0));

        // Content Panel
        JPanel contentPanel = new JPanel();
        contentPanel.setLayout(new GridBagLayout());

        // The async and sync sections sit side by side in row 0, 12 pixels apart, and fill
        // vertically.
        contentPanel.add(asyncPanel, new GridBagConstraints(0, 0, 1, 1, 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL, new Insets(
                        0, 0, 0, 12), 0, 0));
        contentPanel.add(syncPanel, new GridBagConstraints(1, 0, 1, 1, 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL,
                new Insets(0, 0, 0, 0), 0, 0));
        contentPanel.add(new SpacerPanel(), new GridBagConstraints(50, 50, 1, 1,
                1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        // this
        setLayout(new GridBagLayout());
        // Only the content panel has vertical weight, so extra height goes to it and the table
        // keeps its 160-pixel preferred height.
        add(auxPortsLabel, new GridBagConstraints(0, 0, 1, 1, 1, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(0, 0, 6, 0), 0, 0));
        add(portTableScroll, new GridBagConstraints(0, 1, 1, 1, 1, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(
                        0, 0, 12, 0), 0, 0));
        add(contentPanel, new GridBagConstraints(0, 2, 1, 1, 1, 1,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(
                        0, 0, 0, 0), 0, 0));

    }

    private void setComponentNames() {
        // Names give each control a stable identifier for lookup by name; the labels and the
        // scroll pane stay unnamed.
        portTable.setName("portTable");
        asyncTypeRS232Radio.setName("asyncTypeRS232Radio");
        asyncTypeRS422Radio.setName("asyncTypeRS422Radio");
        asyncRateCombo.setName("asyncRateCombo");
        asyncFormatCombo.setName("asyncFormatCombo");
        syncClockSourceExternalRadio.setName("syncClockSourceExternalRadio");
        syncClockSourceInternalRadio.setName("syncClockSourceInternalRadio");
        syncRxClockPhaseFallingRadio.setName("syncRxClockPhaseFallingRadio");
        syncRxClockPhaseRisingRadio.setName("syncRxClockPhaseRisingRadio");
        syncTxClockPhaseFallingRadio.setName("syncTxClockPhaseFallingRadio");
        syncTxClockPhaseRisingRadio.setName("syncTxClockPhaseRisingRadio");
    }

    private CompoundBorder createSectionBorder(final String titleText) {
        // A titled frame with 12 pixels of inner padding on every side.
        return BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(
                titleText), BorderFactory.createEmptyBorder(12, 12, 12, 12));
    }

    // Listeners
    public void addListeners() {
        // The radios report through ActionListener and the rate editor through its selection
        // listener; both paths end in handleSelection.
        asyncTypeRS232Radio.addActionListener(listener);
        asyncTypeRS422Radio.addActionListener(listener);
        asyncRateCombo.getTextEditor().addSelectionListener(listener);

        syncClockSourceExternalRadio.addActionListener(listener);
        syncClockSourceInternalRadio.addActionListener(listener);
        syncRxClockPhaseFallingRadio.addActionListener(listener);
        syncRxClockPhaseRisingRadio.addActionListener(listener);
        syncTxClockPhaseFallingRadio.addActionListener(listener);
        syncTxClockPhaseRisingRadio.addActionListener(listener);
    }

    public void removeListeners() {
        // Mirrors addListeners one for one with the same handler instance, so the two methods must
        // change together.
        asyncTypeRS232Radio.removeActionListener(listener);
        asyncTypeRS422Radio.removeActionListener(listener);
        asyncRateCombo.getTextEditor().removeSelectionListener(listener);

        syncClockSourceExternalRadio.removeActionListener(listener);
        syncClockSourceInternalRadio.removeActionListener(listener);
        syncRxClockPhaseFallingRadio.removeActionListener(listener);
        syncRxClockPhaseRisingRadio.removeActionListener(listener);
        syncTxClockPhaseFallingRadio.removeActionListener(listener);
        syncTxClockPhaseRisingRadio.removeActionListener(listener);
    }

    private void handleSelection(Object source) {
        // When a radio's action event fires, the ButtonGroup already has that radio selected, so
        // getSelectedValue returns the clicked choice; for example, clicking RS422 sends
        // ElectricalStandard.rs422 to setStandard.
        if (source == asyncTypeRS232Radio || source == asyncTypeRS422Radio) {
            device.setStandard((ElectricalStandard) asyncGroup.getSelectedValue());
        } else if (source == syncClockSourceExternalRadio
                || source == syncClockSourceInternalRadio) {
            device.setRateSetting((ListEntry) asyncTypeGroup.getSelectedValue());
        } else if (source == syncRxClockPhaseFallingRadio
                || source == syncRxClockPhaseRisingRadio) {
            device.setFraming((PortFraming) syncRxPhaseGroup.getSelectedValue());
        } else if (source == syncTxClockPhaseFallingRadio
                || source == syncTxClockPhaseRisingRadio) {
            device.setSecondaryFraming((PortFraming) syncTxPhaseGroup.getSelectedValue());
        } else if (source == asyncRateCombo.getTextEditor()) {
            // This branch only re-colours the rate text; it writes nothing to the device.
            updateRateColor();
        }
    }

    /** Resolves a class by name, as used for the assertion status lookup. */
    public static Class classForName(String className) {
        // Used in RadioGroup's static initializer, where a checked exception cannot be thrown, so
        // a missing class is rethrown as NoClassDefFoundError with the original exception as its
        // cause.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

    // InnerClasses
    private class ActionHandler implements ActionListener, ActionSource {
        public void actionPerformed(ActionEvent e) {
            // Entry point for Swing action events from the radios.
            handleSelection(e.getSource());
        }

        public void onSourceEvent(SourceEvent sourceEvent) {
            // Entry point for SourceEvents from the rate editor; it shares handleSelection's
            // dispatch by source.
            handleSelection(sourceEvent.getSource());
        }
    }

}
