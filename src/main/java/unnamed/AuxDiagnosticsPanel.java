package unnamed;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Tributary diagnostics: the lines of a tributary plug-in with the loopback
 * and AIS controls of the selected line and, where the plug-in has it, the
 * PRBS test of that line with its G.821 results.
 */
public class AuxDiagnosticsPanel extends ConfigPanel implements ActionSource {

    private static final ModelKey tributaryKey =
            new ModelKey(ModelName.tributaryDiagnosticsViewModel, ProtectionRole.MATCH_ANY);

    private ViewComponent2 model = null;

    private final ComponentValidityGroup validityGroup = new ComponentValidityGroup();
    private final ColumnRendererRegistry columnHelper = new ColumnRendererRegistry();
    private final AutoSizeTable lineTable = new AutoSizeTable(true);
    private final JScrollPane lineScroll = new JScrollPane();
    private final JLabel lineLabel = new JLabel();
    private final JLabel controlsLabel = new JLabel();
    private final OnOffPanel2 lineLoopbackBox = new OnOffPanel2();
    private final OnOffPanel2 radioLoopbackBox = new OnOffPanel2();
    private final OnOffPanel2 aisBox = new OnOffPanel2();
    private final JPanel prbsPanel = new JPanel();
    private JComponent prbsControl = null;
    private JComponent prbsStatus = null;

    public AuxDiagnosticsPanel() {
        initComponents();
    }

    public ModelKey[] getKeys() {
        return new ModelKey[] { tributaryKey };
    }

    public void bind(BindingContext context) {
        setModel((ViewComponent2) context.get(tributaryKey));
        bindContext(context);
    }

    public void setModel(ViewComponent2 model) {
        Assertions2.requireNonNull(model);
        this.model = model;
    }

    public void onChange(EventSource2 source, EventAttributes attributes) {
        onChange(source, attributes, isEnabled());
    }

    public void onChange(EventSource2 source, EventAttributes attributes, boolean enabled) {
        validityGroup.setEnabled(enabled && model.isAvailable());
        if (source != model || !model.isAvailable())
            return;
        if (lineTable.getModel() != model.getTableModel()) {
            lineTable.setModel(model.getTableModel());
            columnHelper.configureColumns(model, lineTable);
            lineTable.fitRowHeight(0, true);
            lineTable.fitColumnWidth(0, 0, 0, true);
        }
        if (lineTable.getSelectionModel() != model.getSelectionModel())
            lineTable.setSelectionModel(model.getSelectionModel());

        lineLoopbackBox.setOn(model.getLineLoopback() == DiagnosticControlState.ON);
        radioLoopbackBox.setOn(model.getRadioLoopback() == DiagnosticControlState.ON);
        aisBox.setOn(model.getTransmitAis() == DiagnosticControlState.ON);

        prbsPanel.setVisible(model.isPrbsSupported());
        if (model.isPrbsSupported())
            showPrbs(model.getPrbsPanel(), model.getCachedPanel());
    }

    private void showPrbs(JComponent control, JComponent status) {
        if (control == prbsControl && status == prbsStatus)
            return;
        prbsPanel.removeAll();
        prbsControl = control;
        prbsStatus = status;
        prbsPanel.add(control, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
        prbsPanel.add(status, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        prbsPanel.revalidate();
        prbsPanel.repaint();
    }

    public void clear() {
        validityGroup.stopEditing();
    }

    public void setActive(boolean active) {
        super.setActive(active);
        validityGroup.setVisible(active);
    }

    public void onSourceEvent(SourceEvent event) {
        Object source = event.getSource();
        if (source == lineLoopbackBox)
            model.setLineLoopback(toState(lineLoopbackBox));
        else if (source == radioLoopbackBox)
            model.setRadioLoopback(toState(radioLoopbackBox));
        else if (source == aisBox)
            model.setTransmitAis(toState(aisBox));
    }

    private static DiagnosticControlState toState(OnOffPanel2 box) {
        return box.isOn() ? DiagnosticControlState.ON : DiagnosticControlState.OFF;
    }

    private void initComponents() {
        validityGroup.register(lineTable);
        validityGroup.register(lineScroll);
        validityGroup.register(lineLabel);
        validityGroup.register(controlsLabel);
        validityGroup.register(lineLoopbackBox);
        validityGroup.register(radioLoopbackBox);
        validityGroup.register(aisBox);
        validityGroup.setEnabled(false);

        lineTable.setPreferredScrollableViewportSize(new Dimension(100, 100));
        lineTable.getTableHeader().setReorderingAllowed(false);
        lineTable.setName("TributaryTable");
        lineScroll.getViewport().add(lineTable);

        lineLabel.setText("Select a tributary line to view controls:");
        lineLabel.setDisplayedMnemonic('S');
        lineLabel.setLabelFor(lineTable);
        controlsLabel.setText("Controls for the selected line:");

        lineLoopbackBox.setText("Line Facing Loopback:");
        lineLoopbackBox.setName("LineLoopbackBox");
        lineLoopbackBox.addOnOffListener(this);
        radioLoopbackBox.setText("Radio Facing Loopback:");
        radioLoopbackBox.addOnOffListener(this);
        aisBox.setText("Transmit AIS:");
        aisBox.addOnOffListener(this);

        JPanel controls = new JPanel(new GridBagLayout());
        controls.add(lineLoopbackBox, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(0, 0, 6, 0), 0, 0));
        controls.add(radioLoopbackBox, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(0, 0, 6, 0), 0, 0));
        controls.add(aisBox, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(0, 0, 12, 0), 0, 0));
        prbsPanel.setLayout(new GridBagLayout());
        prbsPanel.setVisible(false);
        controls.add(prbsPanel, new GridBagConstraints(0, 3, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        setLayout(new GridBagLayout());
        add(lineLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        add(lineScroll, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(6, 0, 0, 0), 0, 0));
        add(controlsLabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0, 18, 0, 0), 0, 0));
        add(controls, new GridBagConstraints(1, 1, 1, 1, 0.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(6, 18, 0, 0), 0, 0));
    }
}
