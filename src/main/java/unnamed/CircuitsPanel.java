package unnamed;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

/**
 * The circuits of one medium: the plug-ins that carry them on the left and, for the selected plug-in, its circuits
 * and free ports on the right.
 */
public class CircuitsPanel extends ConfigPanel {
    private final ModelKey viewKey;
    private final AutoSizeTable endpointTable = new AutoSizeTable(true);
    private final StatusTreeTable circuitTable = new StatusTreeTable();
    private final ColumnRendererRegistry columnBinder = new ColumnRendererRegistry();
    private final JLabel circuitLabel = new JLabel("Circuits of the selected plug-in:");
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
        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(endpointTable), circuitPanel);
        split.setResizeWeight(0.5);
        split.setBorder(BorderFactory.createEmptyBorder());

        setLayout(new BorderLayout());
        setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        add(split, BorderLayout.CENTER);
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
                circuitTable.setSelectionModelWith(view.getModel());
            }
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
