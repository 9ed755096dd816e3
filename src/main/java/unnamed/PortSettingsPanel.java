/*
 * Builds a panel for editing transport channel capacity, mode of operation, priority mode, flow
 * control and address learning, with a table of ports. bind takes three models from a
 * BindingContext by the keys in allKeys and stores them. onChange then sends each model's change
 * event to its refresh method, which copies model state into the widgets once that model reports
 * fully started. Input flows back through one shared ActionListener that start attaches and stop
 * removes; onAction writes the chosen value to the matching model. bind must come before onChange,
 * start or any user action, since those paths dereference the models.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.plaf.metal.MetalLookAndFeel;

public final class PortSettingsPanel extends ConfigPanel {

    // <<models>>
    private ChannelCapacityModel channelModel = null;
    /**
     * Like channelModel above, modeModel and priorityModel stay null until bind; onChange, every
     * refresh method and onAction dereference them.
     */
    private ModeModel modeModel = null;
    private ConfigurableSettings priorityModel = null;

    // <<validable components>>
    private final ComponentValidityGroup componentEnabler = new ComponentValidityGroup();

    // <<property keys>>
    private static final ModelKey channelKey = new ModelKey(ModelName.ethernetChannelViewModel, ProtectionRole.MATCH_ANY);
    private static final ModelKey modeKey = new ModelKey(ModelName.ethernetVlanModel, ProtectionRole.MATCH_ANY);
    private static final ModelKey priorityKey = new ModelKey(ModelName.ethernetPortViewModel, ProtectionRole.MATCH_ANY);
    /**
     * The three keys bind reads from the context; getKeys returns this array itself.
     */
    private static final ModelKey[] allKeys = {channelKey, modeKey, priorityKey};

    private final JLabel capacityLabel = new JLabel();
    private final JLabel capacityTypeLabel = new JLabel();
    private final JComboBox capacityTypeCombo = new JComboBox();
    private final JLabel channel1Label = new JLabel();
    private final CapacitySpinner channel1Spinner = new CapacitySpinner();
    private final JLabel channel2Label = new JLabel();
    private final CapacitySpinner channel2Spinner = new CapacitySpinner();
    private final JLabel modeLabel = new JLabel();
    private final JRadioButton transparentRadio = new JRadioButton();
    private final JRadioButton mixedRadio = new JRadioButton();
    private final JRadioButton vlanRadio = new JRadioButton();
    private final ButtonGroup modeGroup = new ButtonGroup();
    private final JLabel portsLabel = new JLabel();
    private final AutoSizeTable portTable = new AutoSizeTable();
    private final JScrollPane portScroll = new JScrollPane();
    private final JLabel priorityLabel = new JLabel();
    private final JComboBox priorityCombo = new JComboBox();
    private final JCheckBox flowControlCheck = new JCheckBox();
    private final JCheckBox addressLearningCheck = new JCheckBox();
    private final JPanel spacerPanel = new JPanel();
    private final JPanel priorityPanel = new JPanel();
    private final ColumnRendererRegistry portTableBinder = new ColumnRendererRegistry();
    /**
     * One listener instance is shared by all widgets, so stop can remove exactly the object start
     * added.
     */
    private final ActionListener actionListener;
    private final JPanel capacityPanel = new JPanel();
    private final JPanel modePanel = new JPanel();
    /**
     * The two Mbps fields only display the channel text from channelModel; buildLayout makes them
     * read-only and borderless.
     */
    private final JTextField channel1MbpsField = new JTextField();
    private final JTextField channel2MbpsField = new JTextField();
    /**
     * Starts with the transparent image to match transparentRadio, which buildLayout selects
     * initially.
     */
    private final ModeImage modeImage = new ModeImage("mode_oper_transparent.gif");
    /**
     * Created by initIcons and installed on port table columns 7 and 6 when priorityModel's table
     * model is first attached.
     */
    private IconCellRenderer autoNegIcons;
    private IconCellRenderer linkIcons;
    private final JPanel fillerPanel = new JPanel();
    private final GridBagLayout gridLayout = new GridBagLayout();
    private final JPanel modeRow = new JPanel();

    /**
     * Renders capacityTypeCombo entries; loadIcons fills its icon for each Category2 value, and it
     * is registered with componentEnabler like the widgets.
     */
    private final PriorityRenderer comboRenderer = new PriorityRenderer();

    /**
     * buildLayout runs first, registering and disabling every widget. actionListener is final, so
     * it is assigned here but attached only in start, and both icon sets are ready before any
     * refresh installs them.
     */
    public PortSettingsPanel() {
        buildLayout();
        actionListener = new ActionHandler(this);
        initIcons();
        loadIcons();
    }

    /**
     * Each renderer maps a Boolean cell value to an icon and tooltip: TRUE shows resolved or link
     * up, FALSE not resolved or link down.
     */
    private void initIcons() {
        // Autonegotiation icons
        autoNegIcons = new IconCellRenderer();
        autoNegIcons.addEntry(Boolean.TRUE, IconLoader.loadIcon(PortSettingsPanel.this, "dac_es_resolved.gif"),
                              "Auto-negotiation resolved");
        autoNegIcons.addEntry(Boolean.FALSE, IconLoader.loadIcon(PortSettingsPanel.this, "dac_es_not_resolved.gif"),
                              "Auto-negotiation not resolved");
        // Link icons
        linkIcons = new IconCellRenderer();
        linkIcons.addEntry(Boolean.TRUE, IconLoader.loadIcon(PortSettingsPanel.this, "dac_es_linkup.gif"),
                           "Port link is up");
        linkIcons.addEntry(Boolean.FALSE, IconLoader.loadIcon(PortSettingsPanel.this, "dac_es_linkdown.gif"),
                           "Port link is down");
    }

    public ModelKey[] getKeys() {
        return allKeys;
    }

    /**
     * Models are stored before bindContext runs, so anything that call sets off already finds
     * them; a context value of another type fails the cast with ClassCastException.
     */
    public void bind(final BindingContext context) {
        bindModels((ChannelCapacityModel) context.get(channelKey), (ModeModel) context.get(modeKey),
                   (ConfigurableSettings) context.get(priorityKey));
        bindContext(context);
    }

    private void bindModels(final ChannelCapacityModel channelModel, final ModeModel modeModel, final ConfigurableSettings priorityModel) {
        Assertions2.requireNonNull(channelModel, modeModel, priorityModel);
        this.channelModel = channelModel;
        this.modeModel = modeModel;
        this.priorityModel = priorityModel;
    }

    public void dispose() {
        componentEnabler.stopEditing();
        super.dispose();
    }

    /**
     * updateValidity runs on every event before the refresh, so the enabled state tracks all three
     * models whichever one fired. Sources are matched by identity; any other source reaches assert
     * false, which throws only when assertions are enabled and otherwise leaves the event ignored.
     */
    public void onChange(final EventSource2 source, final EventAttributes message) {
        updateValidity();
        if (source == channelModel) {
            refreshChannelModel();
        } else if (source == modeModel) {
            refreshModeSelection();
        } else if (source == priorityModel) {
            refreshPriorityPanel();
        } else assert false : "Unknown model";
    }

    private void refreshChannelModel() {
        // Until the model is fully started, the widgets keep what they showed before. Each pass
        // replaces the combo and spinner models outright.
        if (channelModel.isFullyStarted()) {
                capacityTypeCombo.setModel(channelModel.getComboModel());
                PriorityRenderer.applySelection(capacityTypeCombo, capacityTypeCombo.getSelectedItem());
                channel1Spinner.setModel(channelModel.getChannel1Model());
                channel2Spinner.setModel(channelModel.getChannel2Model());

                // Setting a new model on a Swing spinner can replace its editor, so the labels are
                // pointed again at the editor's first child to keep their mnemonics reaching the
                // current text field.
                channel1Label.setLabelFor(channel1Spinner.getEditor().getComponent(0));
                channel2Label.setLabelFor(channel2Spinner.getEditor().getComponent(0));
                channel1MbpsField.setText(channelModel.getChannel1Text());
                channel2MbpsField.setText(channelModel.getChannel2Text());
            }
    }

    /**
     * A mode that matches none of the three branches leaves the radios and image unchanged, though
     * the image is still repainted. setSelected on a radio fires no ActionEvent, so this sync does
     * not pass back through onAction.
     */
    private void refreshModeSelection() {
        if (modeModel.isFullyStarted()) {
            final OperationMode2 mode = modeModel.getMode();
            if (mode == OperationMode2.TRANSPARENT) {
                transparentRadio.setSelected(true);
                modeImage.setImage("mode_oper_transparent.gif");
            } else if (mode == OperationMode2.MIXED) {
                mixedRadio.setSelected(true);
                modeImage.setImage("mode_oper_mixed.gif");
            } else if (mode == OperationMode2.VLAN) {
                vlanRadio.setSelected(true);
                modeImage.setImage("mode_oper_vlan.gif");
            }
            modeImage.repaint();
        }
    }

    private void refreshPriorityPanel() {
        if (priorityModel.isFullyStarted()) {
            flowControlCheck.setSelected(priorityModel.isEnabled());
            // JComboBox.setSelectedItem notifies action listeners on every call, so while started
            // this reaches onAction, which passes the same value back to
            // priorityModel.setSettings. A value absent from the five fixed entries leaves the
            // current selection unchanged, since the combo is not editable.
            priorityCombo.setSelectedItem(priorityModel.getSettings());
            addressLearningCheck.setSelected(priorityModel.isLocked());
            // Renderers and column widths are set only when priorityModel supplies a different
            // table model instance; the column binding and row height below run on every event.
            if (portTable.getModel() != priorityModel.getTableModel()) {
                portTable.setModel(priorityModel.getTableModel());
                portTable.setSelectionModel(priorityModel.getSelectionModel());
                // These indices assume the table model's column order, which disabled header
                // reordering keeps in place; column 2 gets no width fitting here.
                portTable.setColumnRenderer(7, autoNegIcons);
                portTable.setColumnRenderer(6, linkIcons);
                portTable.fitColumnWidth(0, 0, 5, true);
                portTable.fitColumnWidth(1, 0, 5, true);
                portTable.fitColumnToContent(3, 150, 0, true, true);
                portTable.fitColumnToContent(4, 70, 0, true, true);
                portTable.fitColumnWidth(5, 0, 4, true);
                portTable.fitColumnWidth(6, 0, 5, true);
                portTable.fitColumnWidth(7, 0, 5, true);
            }
            portTableBinder.configureColumns(priorityModel, portTable);
            portTable.fitRowHeight(0, true);
        }
    }

    /**
     * All three models must be fully started; if channel and mode are started but priority is not,
     * every registered widget, labels included, stays disabled.
     */
    private void updateValidity() {
        final boolean valid = channelModel.isFullyStarted() && modeModel.isFullyStarted()
                && priorityModel.isFullyStarted();
        componentEnabler.setEnabled(valid);
    }

    /**
     * editable drives the registered widgets' visibility, separately from the enabled state that
     * updateValidity controls.
     */
    public void setActive(final boolean editable) {
        super.setActive(editable);
        componentEnabler.setVisible(editable);
    }

    /**
     * Listeners are attached here rather than in the constructor, so refreshes done while stopped
     * send no writes to the models. Each start must be paired with a stop; Swing keeps duplicate
     * listeners, so a second start without a stop would run onAction twice per event.
     */
    public void start() {
        capacityTypeCombo.addActionListener(actionListener);
        transparentRadio.addActionListener(actionListener);
        mixedRadio.addActionListener(actionListener);
        vlanRadio.addActionListener(actionListener);
        priorityCombo.addActionListener(actionListener);
        flowControlCheck.addActionListener(actionListener);
        addressLearningCheck.addActionListener(actionListener);
        super.start();
    }

    /**
     * Removes the same shared instance before the parent class stops.
     */
    public void stop() {
        capacityTypeCombo.removeActionListener(actionListener);
        transparentRadio.removeActionListener(actionListener);
        mixedRadio.removeActionListener(actionListener);
        vlanRadio.removeActionListener(actionListener);
        priorityCombo.removeActionListener(actionListener);
        flowControlCheck.removeActionListener(actionListener);
        addressLearningCheck.removeActionListener(actionListener);
        super.stop();
    }

    /**
     * Works in three stages. First it registers every widget, label and the combo renderer with
     * componentEnabler and disables them. Then it sets texts, mnemonics and names. Finally it
     * nests the capacity, mode, mode image and priority panels in one GridBagLayout.
     */
    private void buildLayout() {
        // Prepares the components
            componentEnabler.register(capacityTypeCombo);
            componentEnabler.register(channel1Spinner);
            componentEnabler.register(channel2Spinner);
            componentEnabler.register(transparentRadio);
            componentEnabler.register(mixedRadio);
            componentEnabler.register(vlanRadio);
            componentEnabler.register(portTable);
            componentEnabler.register(portScroll);
            componentEnabler.register(priorityCombo);
            componentEnabler.register(flowControlCheck);
            componentEnabler.register(addressLearningCheck);

            componentEnabler.register(comboRenderer);
            componentEnabler.register(channel1MbpsField);
            componentEnabler.register(channel2MbpsField);
            componentEnabler.register(modeImage);
            // Labels
            componentEnabler.register(capacityLabel);
            componentEnabler.register(capacityTypeLabel);
            componentEnabler.register(channel1Label);
            componentEnabler.register(channel2Label);
            componentEnabler.register(modeLabel);
            componentEnabler.register(portsLabel);
            componentEnabler.register(priorityLabel);
            // Everything starts disabled; only updateValidity enables it, once all three models
            // are fully started.
            componentEnabler.setEnabled(false);

            capacityLabel.setText("Transport Channel Capacity:");
            capacityTypeLabel.setText("Capacity Type:");
            capacityTypeLabel.setDisplayedMnemonic('a');
            capacityTypeLabel.setLabelFor(capacityTypeCombo);
            capacityTypeCombo.setRenderer(comboRenderer);
            capacityTypeCombo.setName("capacityTypeCombo");

            channel1Label.setText("Channel C1:");
            // The label targets the spinner editor's first child, its text field, so the mnemonic
            // moves focus into the editable field; refreshChannelModel repeats this after swapping
            // models.
            channel1Label.setLabelFor(channel1Spinner.getEditor().getComponent(0));
            channel1Label.setDisplayedMnemonic('1');
            channel1Spinner.setName("channel1CapacitySpinner");
            channel2Label.setText("Channel C2:");
            channel2Label.setLabelFor(channel2Spinner.getEditor().getComponent(0));
            channel2Label.setDisplayedMnemonic('2');
            channel2Spinner.setName("channel2CapacitySpinner");

            modeLabel.setText("Mode of Operation:");

            // One empty border, 2 px top, bottom and right and none on the left, is shared by the
            // three radios so their text lines up under the 12 px indent set in modePanel.
            final Border border = BorderFactory.createEmptyBorder(2, 0, 2, 2);
            transparentRadio.setText("Transparent");
            transparentRadio.setBorder(border);
            transparentRadio.setMnemonic('r');
            transparentRadio.setName("transparentModeRadio");
            mixedRadio.setText("Mixed");
            mixedRadio.setBorder(border);
            mixedRadio.setMnemonic('x');
            mixedRadio.setName("mixedModeRadio");
            vlanRadio.setText("VLAN");
            vlanRadio.setBorder(border);
            vlanRadio.setMnemonic('v');
            vlanRadio.setName("vlanModeRadio");
            modeRow.setLayout(gridLayout);

            // The group keeps at most one mode selected; transparent is chosen to agree with
            // modeImage's starting picture.
            modeGroup.add(transparentRadio);
            modeGroup.add(mixedRadio);
            modeGroup.add(vlanRadio);
            transparentRadio.setSelected(true);

            portsLabel.setText("Ethernet RJ-45 Ports:");
            portsLabel.setLabelFor(portTable);
            portsLabel.setDisplayedMnemonic('P');
            // A small preferred viewport of 100 by 120 px; the scroll pane's weights in the outer
            // layout decide its real size.
            portTable.setPreferredScrollableViewportSize(new Dimension(100, 120));
            // Header reordering is off so columns stay where the fixed indices in
            // refreshPriorityPanel expect them.
            portTable.getTableHeader().setReorderingAllowed(false);
            portTable.setName("portTable");
            portScroll.getViewport().add(portTable);

            priorityLabel.setText("Priority Mode:");
            priorityLabel.setDisplayedMnemonic('m');
            priorityLabel.setLabelFor(priorityCombo);
            // Only these five PriorityMode values can be chosen, so the cast in onAction always
            // holds.
            priorityCombo.setModel(new DefaultComboBoxModel(new Object[]{
                PriorityMode.FIRST, PriorityMode.SECOND, PriorityMode.THIRD,
                PriorityMode.FOURTH, PriorityMode.FIFTH
            }));
            priorityCombo.setFont(MetalLookAndFeel.getUserTextFont());
            priorityCombo.setName("priorityModelCombo");

            flowControlCheck.setText("Enable Flow Control");
            flowControlCheck.setMnemonic('e');
            flowControlCheck.setName("flowControlCheck");
            addressLearningCheck.setText("Disable Address Learning");
            addressLearningCheck.setMnemonic('l');
            addressLearningCheck.setName("addressLearningCheck");

            // Read-only and borderless so the Mbps text reads like a label beside each spinner.
            channel1MbpsField.setEditable(false);
            channel1MbpsField.setBorder(null);
            channel1MbpsField.setName("channel1CapacityMbpsTextField");

            channel2MbpsField.setEditable(false);
            channel2MbpsField.setBorder(null);
            channel2MbpsField.setName("channel2CapacityMbpsTextField");

            ///////////////////
            // Capacity top panel
            capacityPanel.setLayout(new GridBagLayout());

            // In the capacityPanel grid, row 0 holds the title across two columns. Rows 1 to 3 put
            // labels in column 0 (indented 12 px), controls in column 1 and the Mbps fields in
            // column 2. Row 4 holds the filler.
            capacityPanel.add(capacityLabel,
                    new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));

                capacityPanel.add(capacityTypeLabel,
                        new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 12, 6, 12), 0, 0));
                capacityPanel.add(capacityTypeCombo,
                new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
                capacityPanel.add(channel1Label,
                        new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 12, 6, 12), 0, 0));
                capacityPanel.add(channel1Spinner,
                new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 0), 0, 0));
                capacityPanel.add(channel1MbpsField,
                        new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 6, 6, 0), 0, 0));
                capacityPanel.add(channel2Label,
                        new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 12, 12, 12), 0, 0));
                capacityPanel.add(channel2Spinner,
                new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 12, 0), 0, 0));
                capacityPanel.add(channel2MbpsField,
                        new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0,
                            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 6, 12, 0), 0, 0));

                // An ipadx of 140 makes column 2 at least 140 px wide, so the horizontally filling
                // Mbps fields have room even while empty.
                capacityPanel.add(fillerPanel,
                new GridBagConstraints(2, 4, 1, 1, 0.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 140, 0));

            /////////////////////
            // Mode top panel
            modePanel.setLayout(new GridBagLayout());
            // modePanel stacks the title over the three radios, each radio indented 12 px.
            modePanel.add(modeLabel,
                    new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
            modePanel.add(transparentRadio,
                    new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 12, 0, 0), 0, 0));
            modePanel.add(mixedRadio,
                    new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 12, 0, 0), 0, 0));
            modePanel.add(vlanRadio,
                    new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 12, 0, 0), 0, 0));
            // mode row
            modeRow.add(modeImage,
                    new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
            // The spacer sits at gridx 10 with weightx 1. Columns 1 to 9 are empty, so it is the
            // next column and takes all spare width, keeping modeImage at the left edge.
            modeRow.add(spacerPanel,
                    new GridBagConstraints(10, 0, 1, 1, 1.0, 0.0,
                    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
            // priority horizontal panel
            priorityPanel.setLayout(new GridBagLayout());
            // priorityPanel is one row: label, combo, then the two check boxes, which share spare
            // width through weightx 1.
            priorityPanel.add(priorityLabel,
                    new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 12), 0, 0));
            priorityPanel.add(priorityCombo,
                new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 24), 0, 0));
            priorityPanel.add(flowControlCheck,
                    new GridBagConstraints(2, 0, 1, 1, 1.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 24), 0, 0));
            priorityPanel.add(addressLearningCheck,
                    new GridBagConstraints(3, 0, 1, 1, 1.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

        // Establishes the layout
        setLayout(new GridBagLayout());
        // Outer grid: row 0 has capacityPanel, modePanel and modeRow, which spans rows 0 to 7.
        // portsLabel at row 8 and portScroll at row 9 span all three columns, and row 10 is empty
        // before priorityPanel at row 11.
        add(capacityPanel,new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 12, 24), 0, 0));
            add(modePanel,new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 12, 12), 0, 0));
        add(modeRow,new GridBagConstraints(2, 0, 1, 8, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

                add(portsLabel,
                        new GridBagConstraints(0, 8, 3, 1, 1.0, 0.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
                // Only portScroll has weighty 1, so all extra height goes to the port table.
                add(portScroll,
                new GridBagConstraints(0, 9, 3, 1, 1.0, 1.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 6, 0), 0, 0));
                add(priorityPanel, new GridBagConstraints(0, 11, 3, 1, 1.0, 0.0,
                     GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

    }

    /**
     * Dispatches by source identity to a single model setter. Selecting the address-learning box,
     * labelled as disabling it, calls setLocked(true).
     */
    private void onAction(final ActionEvent event) {
        final Object source = event.getSource();
        if (source == transparentRadio)
            modeModel.setMode(OperationMode2.TRANSPARENT);
        else if (source == mixedRadio)
            modeModel.setMode(OperationMode2.MIXED);
        else if (source == vlanRadio)
            modeModel.setMode(OperationMode2.VLAN);
        else if (source == priorityCombo)
            priorityModel.setSettings((PriorityMode) priorityCombo.getSelectedItem());
        else if (source == flowControlCheck)
            priorityModel.setActive(flowControlCheck.isSelected());
        else if (source == addressLearningCheck)
            priorityModel.setLocked(addressLearningCheck.isSelected());

    }

    /**
     * Maps each Category2 value to its icon in comboRenderer. ImageIcon is built directly from the
     * class loader URL, so a missing resource ends in a NullPointerException during construction.
     */
    private void loadIcons() {
        // Combo box renderer
        comboRenderer.putIcon(Category2.NORMAL, new ImageIcon(this.getClass().getClassLoader().getResource("transparent24.gif")));
        comboRenderer.putIcon(Category2.INCOMPATIBLE, new ImageIcon(this.getClass().getClassLoader().getResource("incompatible_circuit_type.gif")));
        comboRenderer.putIcon(Category2.NOT_LICENSED, new ImageIcon(this.getClass().getClassLoader().getResource("not_licensed.gif")));
    }

    // Forwards action events from the panel's listener
    public static void dispatchAction(final PortSettingsPanel panel, final ActionEvent event) {
        // Static route into the private onAction; the panel must already be bound, since onAction
        // dereferences its models.
        panel.onAction(event);
    }

}
