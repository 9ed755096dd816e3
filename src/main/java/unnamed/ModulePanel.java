package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Configures the tributaries of a data access plug-in: the line type and, per tributary, the settings in a table.
 */
public class ModulePanel extends ConfigPanel {
    private static final ModelKey tributaryKey = new ModelKey(ModelName.tributaryViewModel, ProtectionRole.MATCH_ANY);

    private final JComboBox lineCombo = new JComboBox();
    private final AutoSizeTable tributaryTable = new AutoSizeTable(true);
    private final ColumnRendererRegistry columnBinder = new ColumnRendererRegistry();
    private TributaryTablePanel model;

    public ModulePanel() {
        JPanel linePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 6, 0));
        JLabel lineLabel = new JLabel("Line type:");
        lineLabel.setLabelFor(lineCombo);
        linePanel.add(lineLabel);
        linePanel.add(lineCombo);
        lineCombo.setName("LineTypeCombo");
        tributaryTable.setName("TributaryTable");

        setLayout(new BorderLayout(0, 12));
        setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        add(linePanel, BorderLayout.NORTH);
        add(new JScrollPane(tributaryTable), BorderLayout.CENTER);
    }

    public ModelKey[] getKeys() {
        return new ModelKey[] { tributaryKey };
    }

    public void bind(BindingContext context) {
        model = (TributaryTablePanel) context.get(tributaryKey);
        Assertions2.requireNonNull(model);
        bindContext(context);
    }

    public void onChange(EventSource2 source, EventAttributes attributes) {
        if (source != model) {
            return;
        }
        if (lineCombo.getModel() != model.getComboBoxModel()) {
            lineCombo.setModel(model.getComboBoxModel());
        }
        if (tributaryTable.getModel() != model.getTableModel()) {
            tributaryTable.setModel(model.getTableModel());
            tributaryTable.setSelectionModel(model.getSelectionModel());
            columnBinder.configureColumns(model, tributaryTable);
            tributaryTable.fitRowHeight(0, true);
        }
    }

    public void stopEditing() {
        if (tributaryTable.isEditing()) {
            tributaryTable.getCellEditor().stopCellEditing();
        }
    }
}
