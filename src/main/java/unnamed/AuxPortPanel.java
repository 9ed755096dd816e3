/*
 * Shows a table of AUX ports and two on/off loopback switches for the selected port, bound to a
 * PortPair model. bind looks the model up by the single ModelKey and stores it; model change
 * events then refresh the table and switch states, while switch events write the chosen state back
 * to the model. A ComponentValidityGroup enables, shows or stops editing the registered controls
 * together, and they stay disabled until the model reports ready. onChange and onSourceEvent read
 * the model without a null check, so bind or setModel must run before any event arrives.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Presents controls for AUX port diagnostics.
 */
public final class AuxPortPanel extends ConfigPanel implements ActionSource {
    /**
     * Null until bind or setModel runs; every handler dereferences it.
     */
    private PortPair model = null;

    private final ComponentValidityGroup validity =
            new ComponentValidityGroup();
    private final AutoSizeTable auxPortTable = new AutoSizeTable(true);
    private final JScrollPane tableScroll = new JScrollPane();
    private final ColumnRendererRegistry portBinder =
            new ColumnRendererRegistry();
    private final JLabel portConfigLabel = new JLabel();
    private final JLabel controlsLabel = new JLabel();
    private final JPanel controlsPanel = new JPanel();
    private final OnOffPanel2 lineFacingButton = new OnOffPanel2();
    private final OnOffPanel2 radioFacingButton = new OnOffPanel2();

    /**
     * The one key this panel asks for: getKeys returns it and bind uses it to fetch the model,
     * matching any protection role.
     */
    private static final ModelKey modelKey =
            new ModelKey(ModelName.auxPortDiagnosticsViewModel, ProtectionRole.MATCH_ANY);
    private static final ModelKey[] modelKeys = new ModelKey[]{modelKey};

    public AuxPortPanel() {
        initComponents();
    }

    @Override
    public ModelKey[] getKeys() {
        return modelKeys;
    }

    @Override
    public void bind(BindingContext bindingContext) {
        // The cast assumes the context holds a PortPair under this key; any other type throws
        // ClassCastException.
        setModel((PortPair) bindingContext.get(modelKey));
        bindContext(bindingContext);
    }

    public void setModel(PortPair model) {
        Assertions2.requireNonNull(model);

        this.model = model;
    }

    @Override
    public void dispose() {
        // Stops any edit in progress on the registered controls before the base class tears the
        // panel down.
        validity.stopEditing();
        super.dispose();
    }

    @Override
    public void setActive(boolean flag) {
        super.setActive(flag);

        validity.setVisible(flag);
    }

    @Override
    public void onChange(EventSource2 source, EventAttributes attrs) {
        // Enablement is updated first, so the controls follow the ready flag even when the model
        // is not ready and the refresh below does nothing.
        updateControlState();

        if (source == model)
            refreshPortTable();
        else
            assert false : "Unknown model";
    }

    /**
     * Updates the table and the loopback controls from the model.
     */
    private void refreshPortTable() {
        if (model.isReady()) {
            // The table model is replaced, and the columns configured and resized, only when the
            // model hands out a different table model, so repeated change events do not redo the
            // column setup.
            if (auxPortTable.getModel() != model.getTableModel()) {
                auxPortTable.setModel(model.getTableModel());
                portBinder.configureColumns(model, auxPortTable);

                // Automatically size the rows and columns.
                auxPortTable.fitRowHeight(0, true);
                auxPortTable.fitColumnWidth(0, 0, 0, true);
            }

            // The table shares the model's own selection model, so a row picked in the table is
            // the selection the model sees.
            if (auxPortTable.getSelectionModel() !=
                    model.getSelectionModel())
                auxPortTable.setSelectionModel(model.getSelectionModel());

            // Line facing maps to the secondary state and radio facing to the primary state;
            // onSourceEvent writes them back with the same mapping.
            lineFacingButton.setOn(model.getSecondary() == DiagnosticControlState.ON);
            radioFacingButton.setOn(model.getPrimary() == DiagnosticControlState.ON);
        }
    }

    private void updateControlState() {
        boolean viewReady = model.isReady();

        validity.setEnabled(viewReady);
    }

    private void initComponents() {
        validity.register(auxPortTable);
        validity.register(tableScroll);
        validity.register(portConfigLabel);
        validity.register(controlsLabel);
        validity.register(lineFacingButton);
        validity.register(radioFacingButton);
        // Starts disabled; updateControlState enables the group once the model is ready.
        validity.setEnabled(false);

        auxPortTable.setPreferredScrollableViewportSize(new Dimension(100,
                100));
        auxPortTable.getTableHeader().setReorderingAllowed(false);
        auxPortTable.setName("AuxPortTable");
        tableScroll.getViewport().add(auxPortTable);

        portConfigLabel.setText("Select a AUX port to view controls:");
        // Because of setLabelFor, the S mnemonic moves focus to the table.
        portConfigLabel.setDisplayedMnemonic('S');
        portConfigLabel.setLabelFor(auxPortTable);
        portConfigLabel.setName("AuxPortLineConfigLabel");
        lineFacingButton.setText("Line Facing Loopback:");
        lineFacingButton.addOnOffListener(this);
        radioFacingButton.setText("Radio Facing Loopback:");
        radioFacingButton.addOnOffListener(this);
        controlsLabel.setText("Controls for the selected port:");
        controlsPanel.setLayout(new GridBagLayout());
        controlsPanel.add(lineFacingButton,
                new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                        new Insets(0, 0, 6, 0), 0, 0));
        controlsPanel.add(radioFacingButton,
                new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                        new Insets(0, 0, 6, 0), 0, 0));
        // An empty filler with full weights soaks up spare space, which keeps the two switches at
        // the top left of the controls panel.
        controlsPanel.add(new JPanel(), new GridBagConstraints(1, 3, 1, 1, 1.0,
                1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        // The left column holds the label and the table, which takes all extra space; the right
        // column holds the controls, inset 18 pixels from the table.
        setLayout(new GridBagLayout());
        add(portConfigLabel,
                new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                        new Insets(0, 0, 0, 0), 0, 0));
        add(tableScroll,
                new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                        new Insets(6, 0, 0, 0), 0, 0));
        add(controlsLabel,
                new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                        new Insets(0, 18, 0, 0), 0, 0));
        add(controlsPanel,
                new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                        new Insets(6, 18, 0, 0), 0, 0));
    }

    /**
     * User selection events.
     *
     * @param event
     */
    public void onSourceEvent(SourceEvent event) {
        // Only the two loopback switches are handled; events from other sources are ignored.
        if (event.getSource() == lineFacingButton) {
            model.setSecondary(getLoopbackMode(lineFacingButton));
        } else if (event.getSource() == radioFacingButton) {
            model.setPrimary(getLoopbackMode(radioFacingButton));
        }
    }

    /**
     * @param button
     *
     * @return The loopback mode
     */
    private DiagnosticControlState getLoopbackMode(OnOffPanel2 button) {
        // Yields ON when the switch is on and OFF otherwise; no other state is produced.
        if (button.isOn()) {
            return DiagnosticControlState.ON;
        }
        return DiagnosticControlState.OFF;
    }
}
