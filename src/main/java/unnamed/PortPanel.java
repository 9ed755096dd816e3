package unnamed;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

public class PortPanel extends ConfigPanel {
    private static final ModelKey PORT_LAYOUT_KEY = new ModelKey(ModelName.alarmIoViewModel, ProtectionRole.MATCH_ANY);
    private PortController port;

    private final ComponentValidityGroup panelGroup = new ComponentValidityGroup();
    private final JScrollPane scrollPane = new JScrollPane();
    private final AutoSizeTable portTable = new AutoSizeTable(false);
    private final WComboBox layoutCombo = new WComboBox();
    private final ActionRelay actionRelay = new ActionRelay();
    private final ComboTableRenderer portRenderer = new ComboTableRenderer(false, false);

    private final CellEditor portCellEditor = new CellEditor();
    

    public PortPanel() {
        buildComponents();
        setComponentNames();
    }

    public ModelKey[] getKeys() {
        ModelKey[] settingKeys = { PORT_LAYOUT_KEY };
        return settingKeys;
    }

    public void bind(BindingContext settings) {
        setPort((PortController) settings.get(PORT_LAYOUT_KEY));
        bindContext(settings);
    }

    private void setPort(PortController port) {
        Assertions2.requireNonNull(port);
        this.port = port;
    }

    public void onChange(EventSource2 source, EventAttributes attrs) {
        updateEnabled();
        if (source == port) {
            refreshPortLayout();
        }
    }

    private void refreshPortLayout() {
        if (port.isFullyStarted()) {
            refreshPortTable();
            updateComboModel(layoutCombo, port.getComboBoxModel());
        }
    }

    private void updateComboModel(WComboBox combo, ComboBoxModel model) {
        if (combo.getModel() != model) {
            combo.setModel(model);
        }
    }
    
    private void refreshPortTable() {
        TableModel model = port.getTableModel();
        if (portTable.getModel() != model) {
            portTable.setModel(model);
            configureEditors();
            
            portTable.getColumnModel().getColumn(3).setCellEditor(portCellEditor);
            portTable.setColumnRenderer(3, portRenderer);
            portTable.fitRowHeight(4, false);
            portTable.fitColumnWidth(0, 0, 10, true);
            portTable.fitColumnWidth(1, 100, 5, true);
            portTable.fitColumnWidth(3, 100, 5, true);            
            portTable.fitColumnWidth(4, 70, 5, true);
        }
        ListSelectionModel model2 = port.getSelectionModel();
        if (portTable.getSelectionModel() != model2) {
            portTable.setSelectionModel(model2);
        }
    }

    private void configureEditors() {
        portCellEditor.setDataFactory(new DataFactory() {
            public Object[] getValues(int index, int position) {
                return getPort(PortPanel.this).getComboOptions(position);
            }
        });
        portCellEditor.setItemRenderer(new DefaultListCellRenderer());
    }

    private void updateEnabled() {
        boolean enabled = port.isFullyStarted();
        panelGroup.setEnabled(enabled);
    }

    public void setActive(boolean enabled) {
        super.setActive(enabled);
        panelGroup.setVisible(enabled);
    }
    
    public void dispose() {
        panelGroup.stopEditing();
        super.dispose();
    }

    private void buildComponents() {
        // create components
        JLabel portLabel = new JLabel("Alarm I/O Ports:");
        JLabel layoutLabel = new JLabel("Port Layout:");
        panelGroup.register(layoutLabel);
        panelGroup.register(layoutCombo);
        panelGroup.register(portLabel);
        panelGroup.register(portTable);
        panelGroup.register(scrollPane);
        panelGroup.setEnabled(false);

        // configure components
        portLabel.setDisplayedMnemonic('A');
        portLabel.setLabelFor(portTable);
        layoutLabel.setDisplayedMnemonic('L');
        layoutLabel.setLabelFor(layoutCombo);
        
        scrollPane.getViewport().add(portTable);
        portTable.setPreferredScrollableViewportSize(new Dimension(100, 120));
        portTable.getTableHeader().setReorderingAllowed(false);
        layoutCombo.setEditable(false);
        layoutCombo.getTextEditor().setEnabled(true);
        
        // make panel
        JPanel layoutPanel = new JPanel();
        layoutPanel.setLayout(new GridBagLayout());
        layoutPanel.add(layoutLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 12), 0, 0));
        layoutPanel.add(layoutCombo, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        // realize panel
        setLayout(new GridBagLayout());
        add(layoutPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.NONE, new Insets(0, 0, 12, 0), 0, 0));
        add(portLabel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
        add(scrollPane, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    }

    private void setComponentNames() {
        portTable.setName("portTable");
        layoutCombo.setName("portLayoutCombo");
    }

    public void registerListeners() {
        layoutCombo.getTextEditor().addSelectionListener(actionRelay);
    }

    public void unregisterListeners() {
        layoutCombo.getTextEditor().removeSelectionListener(actionRelay);
    }

    private class ActionRelay implements ActionListener, ActionSource {
        public void actionPerformed(ActionEvent event) {
            applyValue(PortPanel.this, event.getSource());
        }

        public void onSourceEvent(SourceEvent event) {
            applyValue(PortPanel.this, event.getSource());
        }
    }    
    
    private void ignore(Object o) {
        
    }

    public static PortController getPort(PortPanel i) {
        return i.port;
    }

    public static void applyValue(PortPanel i, Object o) {
        i.ignore(o);
    }
}
