/*
 * Builds a two-tab Swing panel, with line interface settings on one tab and bus ports on the
 * other, and keeps it in step with a bound RedundantTableModel and that model's active tributary
 * and control sources. bind() fetches the model by the static key, and events from the three
 * models reach onChange, which refreshes the radios, the threshold combo, the type combos and the
 * tables. The radios and the degrade combo share one listener that routes through handleAction and
 * writes the user's choice back to the line source. The labels, radios, combos, tables, scroll
 * panes and icon renderers are registered with one validity group, so enabling, visibility and
 * stopping edits are applied to them together. bind must run before start or onChange, because
 * both dereference config and the sources.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.border.Border;
import javax.swing.plaf.metal.MetalLookAndFeel;

public final class TributaryConfigPanel extends ConfigPanel
{
    /**
     * Active tributary of the bound config. It is set by loadSources and stays null until bind.
     * Its events drive the line tab's radios and threshold combo, and handleAction writes the
     * user's choices into it.
     */
    private TributaryModel lineSource = null;
    /**
     * Active control source of the bound config; it feeds the Bus Ports table and type combo and
     * is null until bind.
     */
    private ComboBoxProvider2 busSource = null;
    /**
     * Model fetched from the binding context by requiredType; it supplies the line table, the line
     * type combo and both sources.
     */
    private RedundantTableModel config = null;

    /**
     * Lets updateEnabled, setActive and dispose change enabled state, visibility and in-progress
     * edits for every registered component in one call.
     */
    private final ComponentValidityGroup layoutController = new ComponentValidityGroup();

    private final JRadioButton sonetRadio = new JRadioButton();
    private final JRadioButton sdhVc4Radio = new JRadioButton();
    private final JRadioButton sdhVc3Radio = new JRadioButton();
    private final JRadioButton recoveredClockRadio = new JRadioButton();
    private final JRadioButton internalClockRadio = new JRadioButton();
    private final JRadioButton nmsNoneRadio = new JRadioButton();
    private final JRadioButton nmsRsohRadio = new JRadioButton();
    private final JRadioButton nmsMsohRadio = new JRadioButton();

    /**
     * Its items are the line source's BigDecimal thresholds, and handleAction casts the selection
     * back to BigDecimal.
     */
    private final JComboBox degradeThresholdCombo = new JComboBox();
    private final JLabel lineTributariesLabel = new JLabel();

    private final AutoSizeTable lineTributaryTable = new AutoSizeTable(false);
    private final JScrollPane lineTributaryScroll = new JScrollPane();
    
    /**
     * Shared by both tables; configureColumns is called again after every table refresh, not only
     * when the model is swapped.
     */
    private final ColumnRendererRegistry tributaryTableHelper = new ColumnRendererRegistry();
    
    private final JLabel busPortsLabel = new JLabel();
    private final AutoSizeTable busTributaryTable = new AutoSizeTable(false);
    private final JScrollPane busTributaryScroll = new JScrollPane();
    
    /**
     * The same key is returned by getKeys and used to look up the model in bind, so the advertised
     * need and the fetched object agree.
     */
    private static final ModelKey requiredType;
    private static final ModelKey[] requiredTypes;

    private final JLabel lineTribTypeLabel = new JLabel();
    private final WComboBox lineTribTypeCombo = new WComboBox();
    private final JLabel busPortTypeLabel = new JLabel();
    private final WComboBox busTribTypeCombo = new WComboBox();

    /**
     * Renderers for the two type combos; their per-category icons are filled in by loadIcons after
     * the layout is built.
     */
    private final PriorityRenderer busTypeIcons = new PriorityRenderer();
    private final PriorityRenderer lineTypeIcons = new PriorityRenderer();
    
    /**
     * One listener shared by the radios and the threshold combo; handleAction tells them apart by
     * event source.
     */
    private final ActionListener actionListener = new ActionListener()
    {
        public void actionPerformed(ActionEvent event)
        {
            handleAction(event);
        }
    };

    /**
     * Renders threshold values using the formatter that refreshLineControls copies from the line
     * source on each refresh.
     */
    private final FormattedListCellRenderer degradeRenderer =
        new FormattedListCellRenderer();
    
    private final JLabel noteLabel = new JLabel();

    /**
     * requiredTypes holds requiredType as its only key.
     */
    static
    {
        requiredType = new ModelKey(ModelName.protectedDacSmxPluginViewModel,
            ProtectionRole.MATCH_ANY);
        requiredTypes = new ModelKey[]
        { requiredType };
    }

    /**
     * Every registered component starts disabled (see buildLayout) and stays so until
     * updateEnabled finds all three models fully started.
     */
    public TributaryConfigPanel()
    {
        buildLayout();
        
        loadIcons();
    }

    public ModelKey[] getKeys()
    {
        return requiredTypes;
    }

    public void bind(final BindingContext bindingContext)
    {
        // The bound object must be a RedundantTableModel or this cast throws ClassCastException.
        // config and both sources are set before bindContext, so they are in place for any
        // onChange that follows.
        setConfig((RedundantTableModel) bindingContext.get(requiredType));

        bindContext(bindingContext);
    }

    private void setConfig(RedundantTableModel config)
    {
        // A null model is rejected here, before any field changes.
        Assertions2.requireNonNull(config);
        
        this.config = config;
        loadSources();
    }

    private void loadSources()
    {
        // Re-read from config each time, both in setConfig and at start, so the sources match the
        // config's active members when the panel starts.
        lineSource = config.getActiveTributary();
        busSource = config.getActiveControl();
    }

    public void dispose()
    {
        // Pending edits in registered components are stopped before the base class disposes the
        // panel.
        layoutController.stopEditing();
        
        super.dispose();
    }

    public void start()
    {
        // Sources are reloaded before super.start so that events raised from then on are compared
        // against the current objects.
        loadSources();

        super.start();
    }

    public void onChange(EventSource2 source, EventAttributes attributes)
    {
        // Enabled state is recomputed on every event, whatever its source.
        updateEnabled();

        // Sources are compared by identity. A line source event refreshes only the line-tab
        // settings, while a bus source event passes its attributes on so that only the table or
        // only the combo is redone.
        if (source == lineSource)
        {
            refreshLineControls();
        }
        else if (source == busSource)
        {
            refreshBusTables(attributes);
        }

        else if (source == config)
        {
            // A config event refreshes everything; null attributes make both the bus and line
            // refreshers redo their combo and their table.
            refreshLineControls();
            refreshBusTables((EventAttributes) null);
            refreshTables((EventAttributes) null);
        }  
    }

    private void refreshLineControls()
    {
        // Nothing is updated while the line source is not fully started, so the controls keep
        // their last values.
        if (lineSource.isFullyStarted())
        {
            FramingType framing = lineSource.getLimits();
            VcType profile = lineSource.getProfile();

            // For SDH the VC radio is picked from the profile; any framing other than SDH is
            // expected to be SONET, and that is checked only when assertions are enabled.
            if (framing == FramingType.SDH)
            {
                sdhVc4Radio.setSelected(profile == VcType.VC4);
                sdhVc3Radio.setSelected(profile == VcType.VC3);
            }
            else
            {
                assert framing == FramingType.SONET;

                sonetRadio.setSelected(true);
            }

            ClockMode2 clockMode = lineSource.getSettings();
            recoveredClockRadio.setSelected(clockMode == ClockMode2.RECOVERED_CLOCK);
            internalClockRadio.setSelected(clockMode == ClockMode2.INTERNAL_REFERENCE);

            OverheadRate overheadRate = lineSource.getSohMode();
            nmsNoneRadio.setSelected(overheadRate == OverheadRate.DISABLED);
            nmsMsohRadio.setSelected(overheadRate == OverheadRate.MSOH);
            nmsRsohRadio.setSelected(overheadRate == OverheadRate.RSOH);
            
            BigDecimal[] decimals = lineSource.getThresholds();
            // A fresh model is built from the current thresholds on every refresh.
            // JComboBox.setSelectedItem then notifies its ActionListeners, so handleAction
            // receives the selected ratio and passes it to setRatio.
            degradeThresholdCombo.setModel(
                new DefaultComboBoxModel(decimals));
            degradeThresholdCombo.setSelectedItem(lineSource.getRatio());

            degradeRenderer.setFormatter(lineSource.getFormatter());
        }
    }

    /**
     * Example: attributes carrying "ViewTableAltered" refresh only the table, other non-null
     * attributes refresh only the type combo, and null refreshes both, combo first.
     */
    private void refreshTables(EventAttributes attributes)
    {
        if (config.isFullyStarted())
        {
            if(attributes!=null)
            {
                // A table change refreshes the table, anything else only the type combo
                if (attributes.get("ViewTableAltered") != null)
                {
                    refreshLineTable();
                }
                else
                {
                    refreshLineCombo();
                }
            }
            else
            {
                refreshLineCombo();
                refreshLineTable();
            }
        }
    }

    private void refreshLineTable()
    {
        if (config.isFullyStarted())
        {
            // The table and selection models are replaced only when the config's table model is a
            // different object, so the selection survives refreshes with the same model.
            if (lineTributaryTable.getModel() != config.getTableModel())
            {
                lineTributaryTable.setModel(config.getTableModel());
                lineTributaryTable.setSelectionModel(config.getSelectionModel());
            }
            tributaryTableHelper.configureColumns(config,lineTributaryTable);
            
            lineTributaryTable.fitRowHeight(0, true);
            lineTributaryTable.fitColumnWidth(0, 0, 0, true);
            lineTributaryTable.fitColumnWidth(3, 0, 10, true);
        }
        
    }

    private void refreshLineCombo()
    {
        // Unlike the table refresh, this method has no started check of its own; refreshTables
        // guards it.
        ComboBoxModel model = config.getComboBoxModel();

        if (lineTribTypeCombo.getModel() != model)
        {
            lineTribTypeCombo.setModel(model);
        }
        
        // The combo is shown only when there is a real choice: a model of size 1 (or 0) hides it,
        // and size 2 shows it.
        layoutController.setComponentVisible(lineTribTypeCombo, model.getSize() > 1);
        
    }

    private void refreshBusTables(EventAttributes attributes)
    {
        // Same dispatch as refreshTables, applied to the bus source: "ViewTableAltered" means
        // table only, other attributes mean combo only, and null means both.
        if (busSource.isFullyStarted())
        {
            if (attributes != null)
            {
                if (attributes.get("ViewTableAltered") != null)
                {
                    refreshBusTable();
                }
                else
                {
                    refreshBusCombo();
                }
            }
            else
            {
                refreshBusCombo();
                refreshBusTable();
            }
        }
    }

    private void refreshBusTable()
    {
        if (busSource.isFullyStarted())
        {
            // The models are swapped only on an identity change, as in refreshLineTable.
            if (busTributaryTable.getModel() != busSource.getTableModel())
            {
                busTributaryTable.setModel(busSource.getTableModel());
                busTributaryTable.setSelectionModel(busSource.getSelectionModel());    
            }
            
            tributaryTableHelper.configureColumns(busSource,busTributaryTable);

            busTributaryTable.fitRowHeight(0, true);
            busTributaryTable.fitColumnWidth(0, 0, 0, true);
            busTributaryTable.fitColumnWidth(3, 100, 20, true);
        }
    }

    private void refreshBusCombo()
    {
        // After any model swap, the combo's current selection is passed to
        // PriorityRenderer.applySelection on every call.
        if (busTribTypeCombo.getModel() != busSource.getComboBoxModel())
        {
            busTribTypeCombo.setModel(busSource.getComboBoxModel());
        }
           
        PriorityRenderer.applySelection(busTribTypeCombo,
            busTribTypeCombo.getSelectedItem());    
    }

    private void updateEnabled()
    {
        // All three models must be fully started. If any one is not, every registered component is
        // disabled.
        boolean enabled = lineSource.isFullyStarted() && busSource.isFullyStarted()
            && config.isFullyStarted();

        layoutController.setEnabled(enabled);
    }

    public void setActive(boolean visible)
    {
        // Base activation runs first, then visibility is forwarded to every registered component.
        super.setActive(visible);

        layoutController.setVisible(visible);
    }

    private void buildLayout()
    {
        JLabel frameTypeLabel = new JLabel();
        JLabel clockModeLabel = new JLabel();
        JLabel nmsTransportLabel = new JLabel();
        JLabel degradeLabel = new JLabel();
                       
        JTabbedPane tabbedPane = new JTabbedPane();
        
        // Registration must come before setEnabled(false) below, or these components would start
        // enabled.
        layoutController.register(tabbedPane);
        layoutController.register(frameTypeLabel);
        layoutController.register(sonetRadio);
        layoutController.register(sdhVc4Radio);
        layoutController.register(sdhVc3Radio);
        layoutController.register(clockModeLabel);
        layoutController.register(recoveredClockRadio);
        layoutController.register(internalClockRadio);
        layoutController.register(nmsTransportLabel);
        layoutController.register(nmsNoneRadio);
        layoutController.register(nmsMsohRadio);
        layoutController.register(nmsRsohRadio);
        layoutController.register(degradeLabel);
        layoutController.register(degradeThresholdCombo);
        layoutController.register(lineTributariesLabel);
        layoutController.register(lineTributaryTable);
        layoutController.register(lineTributaryScroll);
        layoutController.register(busPortsLabel);
        layoutController.register(busTributaryTable);
        layoutController.register(busTributaryScroll);
        layoutController.register(lineTribTypeLabel);
        layoutController.register(lineTribTypeCombo);
        layoutController.register(busPortTypeLabel);
        layoutController.register(busTribTypeCombo);
        layoutController.register(busTypeIcons);
        layoutController.register(lineTypeIcons);
        layoutController.register(noteLabel);   

        layoutController.setEnabled(false);

        Border border = BorderFactory.createEmptyBorder(2, 0, 2, 2);

        // Each ButtonGroup keeps at most one radio selected. handleAction relies on this when it
        // reads which radio is selected instead of which one fired.
        ButtonGroup sdhSonetButtonGroup = new ButtonGroup();
        sdhSonetButtonGroup.add(sdhVc3Radio);
        sdhSonetButtonGroup.add(sdhVc4Radio);
        sdhSonetButtonGroup.add(sonetRadio);

        frameTypeLabel.setText("Frame Type:");
        frameTypeLabel.setDisplayedMnemonic('m');
        frameTypeLabel.setLabelFor(sdhVc3Radio);
        sdhVc3Radio.setText("SDH with VC3 framing");
        sdhVc3Radio.addActionListener(actionListener);
        sdhVc3Radio.setBorder(border);
        sdhVc3Radio.setName("SdhVc3MediaTypeRadio");
        sdhVc4Radio.setText("SDH with VC4 framing");
        sdhVc4Radio.addActionListener(actionListener);
        sdhVc4Radio.setBorder(border);
        sdhVc4Radio.setName("SdhVc4MediaTypeRadio");
        sonetRadio.setText("SONET with STS1 framing");
        sonetRadio.addActionListener(actionListener);
        sonetRadio.setBorder(border);
        sonetRadio.setName("SonetMediaTypeRadio");

        ButtonGroup clockButtonGroup = new ButtonGroup();
        clockButtonGroup.add(recoveredClockRadio);
        clockButtonGroup.add(internalClockRadio);
        clockModeLabel.setText("Clock Mode:");
        clockModeLabel.setDisplayedMnemonic('O');
        clockModeLabel.setLabelFor(recoveredClockRadio);
        recoveredClockRadio.setText("Recovered Clock");
        recoveredClockRadio.addActionListener(actionListener);
        recoveredClockRadio.setBorder(border);
        recoveredClockRadio.setName("RecoveredClockModeRadio");
        internalClockRadio.setText("Internal Reference Clock");
        internalClockRadio.addActionListener(actionListener);
        internalClockRadio.setBorder(border);
        internalClockRadio.setName("InternalReferenceClockModeRadio");

        ButtonGroup nmsButtonGroup = new ButtonGroup();
        nmsButtonGroup.add(nmsNoneRadio);
        nmsButtonGroup.add(nmsMsohRadio);
        nmsButtonGroup.add(nmsRsohRadio);
        nmsTransportLabel.setText("NMS Transport:");
        nmsTransportLabel.setDisplayedMnemonic('N');
        nmsTransportLabel.setLabelFor(nmsNoneRadio);
        nmsNoneRadio.setText("None");
        nmsNoneRadio.addActionListener(actionListener);
        nmsNoneRadio.setBorder(border);
        nmsNoneRadio.setName("DisabledNmsTransportRadio");
        nmsRsohRadio.setText("Use RSOH (192Kbps)");
        nmsRsohRadio.setToolTipText("Use Regenerator Section Overhead (192Kbps)");
        nmsRsohRadio.addActionListener(actionListener);
        nmsRsohRadio.setBorder(border);
        nmsRsohRadio.setName("UseRsohNmsTransportRadio");
        nmsMsohRadio.setText("Use MSOH (512Kbps)");
        nmsMsohRadio.setToolTipText("Use Multiplexer Section Overhead (512Kbps)");
        nmsMsohRadio.addActionListener(actionListener);
        nmsMsohRadio.setBorder(border);
        nmsMsohRadio.setName("UseMsohNmsTransportRadio");

        degradeLabel.setText("Signal Degrade Threshold:");
        degradeLabel.setDisplayedMnemonic('s');
        degradeLabel.setLabelFor(degradeThresholdCombo);
        degradeThresholdCombo.setRenderer(degradeRenderer);
        degradeThresholdCombo.addActionListener(actionListener);
        degradeThresholdCombo.setName("SignalDegradeThresholdCombo");

        // The small preferred viewport keeps the table from setting the panel size; its real size
        // comes from the BOTH-filled, weighted grid cell it is placed in.
        lineTributaryTable.setPreferredScrollableViewportSize(new Dimension(60, 60));
        lineTributaryTable.getTableHeader().setReorderingAllowed(false);
        lineTributaryTable.setName("TributaryTable");
        
        lineTributaryScroll.getViewport().add(lineTributaryTable);

        // The same 'Y' mnemonic is used by busPortTypeLabel, but the two labels sit on different
        // tabs.
        lineTribTypeLabel.setDisplayedMnemonic('Y');
        lineTribTypeLabel.setLabelFor(lineTribTypeCombo);
        lineTribTypeLabel.setText("Line Tributary Type:");
        lineTribTypeCombo.setName("TribTypeCombo"); 
        lineTribTypeCombo.setRenderer(lineTypeIcons);
        // Starts disabled and gets no action listener, so handleAction never sees a change to the
        // line type.
        lineTribTypeCombo.setEnabled(false);

        JPanel lineTribTypePanel = new JPanel();
        lineTribTypePanel.setLayout(new GridBagLayout());
        lineTribTypePanel.add(lineTribTypeLabel, new GridBagConstraints(0, 0, 1, 1, 0, 0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 12), 0, 0));
        lineTribTypePanel.add(lineTribTypeCombo, new GridBagConstraints(1, 0, 1, 1, 0, 0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        // 'R' is shared with busPortsLabel on the other tab.
        lineTributariesLabel.setText("Line Tributaries:");
        lineTributariesLabel.setDisplayedMnemonic('R');
        lineTributariesLabel.setLabelFor(lineTributaryTable);

        busTributaryTable.setPreferredScrollableViewportSize(new Dimension(60, 60));
        busTributaryTable.getTableHeader().setReorderingAllowed(false);
        busTributaryTable.setName("BusTributaryTable");
        
        busTributaryScroll.getViewport().add(busTributaryTable);

        busPortTypeLabel.setDisplayedMnemonic('Y');
        busPortTypeLabel.setLabelFor(busTribTypeCombo);
        busPortTypeLabel.setText("Bus Port Type:");
        busTribTypeCombo.setName("BusTribTypeCombo"); 
        busTribTypeCombo.setRenderer(busTypeIcons);

        JPanel busTribTypePanel = new JPanel();
        busTribTypePanel.setLayout(new GridBagLayout());
        busTribTypePanel.add(busPortTypeLabel, new GridBagConstraints(0, 0, 1, 1, 0, 0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 12), 0, 0));
        busTribTypePanel.add(busTribTypeCombo, new GridBagConstraints(1, 0, 1, 1, 0, 0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        busPortsLabel.setText("Bus Ports:");
        busPortsLabel.setDisplayedMnemonic('R');
        busPortsLabel.setLabelFor(busTributaryTable);
        
        noteLabel.setText("Use a byte synchronous signal label for DAC-ES traffic, and bit synchronous for all other traffic.");
        noteLabel.setIcon(IconLoader.loadIcon(this, "information24.gif"));
        noteLabel.setFont(MetalLookAndFeel.getUserTextFont());
        
        JPanel configPanel = new JPanel();
        configPanel.setLayout(new GridBagLayout());
        // Row 3 is left empty; GridBagLayout gives empty rows no height, so the clock rows sit
        // directly under the frame radios.
        configPanel.add(frameTypeLabel, new GridBagConstraints(0, 0, 1, 1, 0, 0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 12), 0, 0));
        configPanel.add(sdhVc3Radio, new GridBagConstraints(1, 0, 1, 1, 0, 0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 12), 0, 0));
        configPanel.add(sdhVc4Radio, new GridBagConstraints(1, 1, 1, 1, 0, 0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 12), 0, 0));
        configPanel.add(sonetRadio, new GridBagConstraints(1, 2, 1, 1, 0, 0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 12, 12), 0, 0));
        configPanel.add(clockModeLabel, new GridBagConstraints(0, 4, 1, 1, 0, 0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 12), 0, 0));
        configPanel.add(recoveredClockRadio, new GridBagConstraints(1, 4, 1, 1, 0, 0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        configPanel.add(internalClockRadio, new GridBagConstraints(1, 5, 1, 1, 0, 0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0, 0));

        JPanel nmsTransportAndDegradePanel = new JPanel();
        nmsTransportAndDegradePanel.setLayout(new GridBagLayout());
        // Columns 0 and 1 are unused, and GridBagLayout gives empty columns no width, so columns 2
        // and 3 act as the first two.
        nmsTransportAndDegradePanel.add(nmsTransportLabel, new GridBagConstraints(2, 0, 1, 1, 0, 0,
            GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 12), 0, 0));
        nmsTransportAndDegradePanel.add(nmsNoneRadio, new GridBagConstraints(3, 0, 1, 1, 0, 0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        nmsTransportAndDegradePanel.add(nmsRsohRadio, new GridBagConstraints(3, 1, 1, 1, 0, 0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        nmsTransportAndDegradePanel.add(nmsMsohRadio, new GridBagConstraints(3, 2, 1, 1, 0, 0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 12, 0), 0, 0));

        nmsTransportAndDegradePanel.add(degradeLabel, new GridBagConstraints(2, 3, 1, 1, 0, 0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 12), 0, 0));
        nmsTransportAndDegradePanel.add(degradeThresholdCombo, new GridBagConstraints(3, 3, 1, 1, 0, 0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

        JPanel tributarySettingsPanel = new JPanel();
        tributarySettingsPanel.setLayout(new GridBagLayout());
        tributarySettingsPanel.add(configPanel, new GridBagConstraints(0, 0, 1, 1, 0, 0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 24), 0, 0));
        tributarySettingsPanel.add(nmsTransportAndDegradePanel, new GridBagConstraints(1, 0, 1, 1, 0, 0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        
        JPanel lineTribTablePanel = new JPanel();
        lineTribTablePanel.setLayout(new GridBagLayout());
        lineTribTablePanel.add(lineTributariesLabel, new GridBagConstraints(0, 1, 1, 1, 0, 0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
        lineTribTablePanel.add(lineTribTypePanel, new GridBagConstraints(1, 1, 1, 1, 0, 0,
            GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
        // Spans both columns with weight 1 in each direction, so the table takes all spare space
        // under the label and type-combo row.
        lineTribTablePanel.add(lineTributaryScroll, new GridBagConstraints(0, 2, 2, 1, 1, 1,
            GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
            new Insets(6, 0, 0, 0), 0, 0));

        JPanel lineTabPanel = new JPanel();
        lineTabPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        lineTabPanel.setLayout(new GridBagLayout());
        lineTabPanel.add(tributarySettingsPanel, new GridBagConstraints(0, 0, 1, 1, 0, 0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 18, 0), 0, 0));
        lineTabPanel.add(lineTribTablePanel, new GridBagConstraints(0, 1, 1, 1, 1, 1,
            GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(6, 0, 0, 0), 0, 0));
        
        JPanel busTabPanel = new JPanel();
        busTabPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        busTabPanel.setLayout(new GridBagLayout());
        busTabPanel.add(busPortsLabel, new GridBagConstraints(0, 1, 1, 1, 0, 0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
        busTabPanel.add(busTribTypePanel, new GridBagConstraints(1, 1, 1, 1, 0, 0,
            GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
        busTabPanel.add(busTributaryScroll, new GridBagConstraints(0, 2, 2, 1, 1, 1,
            GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
            new Insets(6, 0, 0, 0), 0, 0));
        busTabPanel.add(noteLabel, new GridBagConstraints(0, 3, 2, 1, 0, 0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
            new Insets(6, 0, 0, 0), 0, 0));
        
        // tabNumber follows insertion order, so the Line tab (index 0) gets Alt+L and the Bus tab
        // (index 1) gets Alt+B.
        int tabNumber = 0;
        tabbedPane.add(lineTabPanel,"Line Interface");
        tabbedPane.setMnemonicAt(tabNumber++,KeyEvent.VK_L);
        tabbedPane.add(busTabPanel,"Bus Ports");
        tabbedPane.setMnemonicAt(tabNumber++,KeyEvent.VK_B);
        
        tabbedPane.setName("TributaryTabbedPane");
        
        setLayout(new GridBagLayout());
        add(tabbedPane, new GridBagConstraints(0, 0, 1, 1, 1, 1,
            GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    }
    
    /**
     * Resources are resolved through the class loader, so the names are looked up from the
     * classpath root. The bus renderer gets a distinct icon for incompatible and for not-licensed
     * types. The line renderer gets the same transparent icon for all three categories, so line
     * types show no category marker.
     */
    private void loadIcons()
    {
        //Setup Bus Renderer Icons
        busTypeIcons.putIcon(Category2.NORMAL, 
                new ImageIcon(this.getClass().getClassLoader().getResource(
                    "transparent24.gif")));
        busTypeIcons.putIcon(Category2.INCOMPATIBLE, 
                new ImageIcon(this.getClass().getClassLoader().getResource(
                    "incompatible_circuit_type.gif")));
        busTypeIcons.putIcon(Category2.NOT_LICENSED, 
                new ImageIcon(this.getClass().getClassLoader().getResource(
                    "not_licensed.gif")));
        
        //Setup Line Renderer Icons
        lineTypeIcons.putIcon(Category2.NORMAL, 
                new ImageIcon(this.getClass().getClassLoader().getResource(
                    "transparent24.gif")));
        lineTypeIcons.putIcon(Category2.INCOMPATIBLE, 
                new ImageIcon(this.getClass().getClassLoader().getResource(
                    "transparent24.gif")));
        lineTypeIcons.putIcon(Category2.NOT_LICENSED, 
                new ImageIcon(this.getClass().getClassLoader().getResource(
                    "transparent24.gif")));
    }

    private void handleAction(ActionEvent event)
    {
        Object source = event.getSource();

        // The value is taken from whichever radio in the group is now selected, not from the
        // source itself. SDH writes both framing and profile; SONET writes only the framing and
        // leaves the profile unchanged.
        if (source == sdhVc3Radio || source == sdhVc4Radio
            || source == sonetRadio)
        {
            if (sdhVc3Radio.isSelected())
            {
                lineSource.setLimits(FramingType.SDH);
                lineSource.setProfile(VcType.VC3);
            }
            else if(sdhVc4Radio.isSelected())
            {
                lineSource.setLimits(FramingType.SDH);
                lineSource.setProfile(VcType.VC4);
            }
            else
            {
                assert sonetRadio.isSelected();

                lineSource.setLimits(FramingType.SONET);
            }
        }
        else if (source == recoveredClockRadio
            || source == internalClockRadio)
        {
            // With two radios in the group, anything other than recovered clock is taken to be the
            // internal reference.
            if(recoveredClockRadio.isSelected())
            {
                lineSource.setSettings(ClockMode2.RECOVERED_CLOCK);
            }
            else
            {
                assert internalClockRadio.isSelected();
                
                lineSource.setSettings(ClockMode2.INTERNAL_REFERENCE);
            }
        }
        else if (source == nmsNoneRadio || source == nmsRsohRadio
            || source == nmsMsohRadio)
        {
            // The order of the checks is None, MSOH, then RSOH by elimination; the assert holds
            // only when assertions are enabled.
            if (nmsNoneRadio.isSelected())
            {
                lineSource.setSohMode(OverheadRate.DISABLED);
            }
            else if (nmsMsohRadio.isSelected())
            {
                lineSource.setSohMode(OverheadRate.MSOH);
            }
            else
            {
                assert nmsRsohRadio.isSelected();
                
                lineSource.setSohMode(OverheadRate.RSOH);
            }
            
        }
        else if (source == degradeThresholdCombo)
        {
            // The selection comes from the model built in refreshLineControls, so it is a
            // BigDecimal. A non-BigDecimal would fail the cast even with assertions disabled.
            Object value = degradeThresholdCombo.getSelectedItem();

            assert value instanceof BigDecimal;
            
            lineSource.setRatio((BigDecimal)value);
        }
        
    }
}
