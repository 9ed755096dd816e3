package unnamed;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JScrollPane;

/** Ethernet port status of an Ethernet plug-in: link, duplex, speed and frame counts per port. */
public class TerminalPanel extends ConfigPanel {

    private static final ModelKey portKey =
            new ModelKey(ModelName.ethernetPortFaultStatusViewModel, ProtectionRole.MATCH_ANY);

    private TableDataSource ports = null;

    private final ComponentValidityGroup validityGroup = new ComponentValidityGroup();
    private final AutoSizeTable portTable = new AutoSizeTable();
    private final JScrollPane portScroll = new JScrollPane();
    private final JLabel titleLabel = new JLabel();

    public TerminalPanel() {
        validityGroup.register(portTable);
        validityGroup.register(portScroll);
        validityGroup.register(titleLabel);
        validityGroup.setEnabled(false);

        titleLabel.setText("Ethernet port status:");
        titleLabel.setLabelFor(portTable);
        portTable.setName("EthernetPortStatusTable");
        portTable.getTableHeader().setReorderingAllowed(false);
        portTable.setPreferredScrollableViewportSize(new Dimension(500, 80));
        portScroll.getViewport().add(portTable);

        setLayout(new GridBagLayout());
        add(titleLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
        add(portScroll, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    }

    public ModelKey[] getKeys() {
        return new ModelKey[] { portKey };
    }

    public void bind(BindingContext context) {
        ports = (TableDataSource) context.get(portKey);
        Assertions2.requireNonNull(ports);
        bindContext(context);
    }

    public void onChange(EventSource2 source, EventAttributes attributes) {
        validityGroup.setEnabled(true);
        if (source == ports && portTable.getModel() != ports.getTableModel()) {
            portTable.setModel(ports.getTableModel());
            portTable.setSelectionModel(ports.getSelectionModel());
            portTable.fitColumnWidth(0, 40, 6, true);
        }
    }

    public void setActive(boolean active) {
        super.setActive(active);
        validityGroup.setVisible(active);
    }
}
