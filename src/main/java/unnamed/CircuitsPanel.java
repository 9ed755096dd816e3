package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

/**
 * The circuits of one medium: the plug-ins that carry them on the left and, for the selected plug-in, its circuits
 * and free ports on the right. A free port is connected to a port of another plug-in, and a circuit disconnected.
 */
public class CircuitsPanel extends ConfigPanel {
    private final ModelKey viewKey;
    private final AutoSizeTable endpointTable = new AutoSizeTable(true);
    private final StatusTreeTable circuitTable = new StatusTreeTable();
    private final ColumnRendererRegistry columnBinder = new ColumnRendererRegistry();
    private final JLabel circuitLabel = new JLabel("Circuits of the selected plug-in:");
    private final JComboBox targetPorts = new JComboBox();
    private final JButton connectButton = new JButton("Connect");
    private final JButton disconnectButton = new JButton("Disconnect");
    private ComponentTableView view;
    private SelectedProperties shownCircuits;

    public CircuitsPanel(ConnectionMedium medium) {
        ModelName viewName = medium == ConnectionMedium.AUXILIARY ? ModelName.auxCircuitViewModel : ModelName.circuitViewModel;
        viewKey = new ModelKey(viewName, ProtectionRole.TERMINAL);

        endpointTable.setName("EndpointTable");
        circuitTable.setName("CircuitTable");
        JPanel circuitPanel = new JPanel(new BorderLayout(0, 6));
        circuitPanel.add(circuitLabel, BorderLayout.NORTH);
        circuitPanel.add(new JScrollPane(circuitTable), BorderLayout.CENTER);
        JPanel actions = new JPanel(new FlowLayout(FlowLayout.LEFT, 6, 0));
        actions.add(new JLabel("Connect the selected free port to:"));
        actions.add(targetPorts);
        actions.add(connectButton);
        actions.add(disconnectButton);
        targetPorts.setName("TargetPorts");
        connectButton.setName("ConnectButton");
        disconnectButton.setName("DisconnectButton");
        connectButton.addActionListener(e -> connect());
        disconnectButton.addActionListener(e -> disconnect());
        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(endpointTable), circuitPanel);
        split.setResizeWeight(0.5);
        split.setDividerLocation(300);
        split.setBorder(BorderFactory.createEmptyBorder());

        setLayout(new BorderLayout());
        setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        add(split, BorderLayout.CENTER);
        add(actions, BorderLayout.SOUTH);
    }

    public ModelKey[] getKeys() {
        return new ModelKey[] { viewKey };
    }

    public void bind(BindingContext context) {
        view = (ComponentTableView) context.get(viewKey);
        Assertions2.requireNonNull(view);
        bindContext(context);
    }

    public void onChange(EventSource2 source, EventAttributes attributes) {
        if (source != view) {
            return;
        }
        if (endpointTable.getModel() != view.getTableModel()) {
            endpointTable.setModel(view.getTableModel());
            endpointTable.setSelectionModel(view.getSelectionModel());
            columnBinder.configureColumns(view, endpointTable);
        }
        SelectedProperties circuits = view.getHeader();
        if (circuits != shownCircuits) {
            shownCircuits = circuits;
            circuitTable.setVisible(circuits != null);
            if (circuits != null) {
                circuitTable.setTreeModel(circuits);
                columnBinder.configureColumns((CellSource) circuits, circuitTable);
                circuitTable.setSelectionModelWith(view.getModel());
                circuitTable.fitColumnWidth(0, 220, 10, true);
                circuitTable.setRowHeight(24);
            }
        }
        listTargetPorts();
    }

    /** Lists the ports of the other plug-ins, marking those in use, keeping the chosen one. */
    private void listTargetPorts() {
        Object chosen = targetPorts.getSelectedItem();
        List ports = new ArrayList();
        PortInfo[] nodes = view.getNodes();
        for (int i = 0; i < nodes.length; i++) {
            ItemId[] items = nodes[i].equals(view.getSelectedNode()) ? new ItemId[0] : view.getItemsFor(nodes[i]);
            for (int j = 0; j < items.length; j++) {
                ports.add(new TargetPort(nodes[i], items[j]));
            }
        }
        targetPorts.setModel(new DefaultComboBoxModel(ports.toArray()));
        int kept = ports.indexOf(chosen);
        targetPorts.setSelectedIndex(kept >= 0 ? kept : ports.isEmpty() ? -1 : 0);
    }

    private Object selectedCircuitNode() {
        SelectedDetails selection = view == null ? null : view.getModel();
        return selection == null || selection.getSelectionPath() == null ? null
            : selection.getSelectionPath().getLastPathComponent();
    }

    private void connect() {
        Object node = selectedCircuitNode();
        TargetPort target = (TargetPort) targetPorts.getSelectedItem();
        if (!(node instanceof UnallocatedPortNode) || target == null) {
            return;
        }
        try {
            view.moveTo(view.getSelectedNode(), ((UnallocatedPortNode) node).getIndex(), target.node, target.port.getIndex());
        } catch (IllegalArgumentException e) {
            JOptionPane.showMessageDialog(this, e.getMessage(), "Connect", JOptionPane.WARNING_MESSAGE);
        }
    }

    private void disconnect() {
        Object node = selectedCircuitNode();
        if (node instanceof ModelTreeNode || node instanceof AuxNode) {
            view.selectIndex(((Indexed) node).getIndex());
        }
    }

    /** A port of a plug-in, as the connect list shows it. */
    private static final class TargetPort {
        final PortInfo node;
        final ItemId port;

        TargetPort(PortInfo node, ItemId port) {
            this.node = node;
            this.port = port;
        }

        public boolean equals(Object o) {
            return o instanceof TargetPort && ((TargetPort) o).node.equals(node) && ((TargetPort) o).port.equals(port);
        }

        public int hashCode() {
            return node.hashCode() + port.hashCode();
        }

        public String toString() {
            return node.getLabel() + " " + port.getId() + (port.hasValue() ? " (in use)" : "");
        }
    }

    public void stopEditing() {
        if (endpointTable.isEditing()) {
            endpointTable.getCellEditor().stopCellEditing();
        }
        if (circuitTable.isEditing()) {
            circuitTable.getCellEditor().stopCellEditing();
        }
    }
}
