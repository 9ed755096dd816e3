package unnamed;

import javax.swing.DefaultListSelectionModel;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

/**
 * AUX port diagnostics: one row per AUX port with its rate and status, and the
 * loopbacks of the selected port.
 */
public class GatewayModel extends BaseFrame implements PortPair {

    private final PortSettingsModel ports;
    private final RowStateList loopbacks;
    private final AbstractAlarmMonitor status;
    private final RowTableModel table = new RowTableModel();
    private final DefaultListSelectionModel selection = new DefaultListSelectionModel();

    public GatewayModel(String name, PortSettingsModel ports, RowStateList loopbacks, AbstractAlarmMonitor status) {
        super(name);
        Assertions2.requireNonNull(ports, loopbacks, status);
        this.ports = ports;
        this.loopbacks = loopbacks;
        this.status = status;
        table.addColumn("Port", false, false, null);
        table.addColumn("Rate", false, false, null);
        table.addColumn("Status", false, false, null);
        selection.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        selection.addListSelectionListener(e -> fireUpdate());
        addChild(ports);
        addChild(loopbacks);
        addChild(status);
    }

    public void onEvent(EventAttributes event) {
        table.clearRows();
        for (int i = 0; i < ports.getSize(); i++)
            table.addRow(new Object[] { "P" + (i + 1), ports.getPortLabel(i), status.getSpareComponents(i) });
        if (selection.isSelectionEmpty() && ports.getSize() > 0)
            selection.setSelectionInterval(0, 0);
        fireUpdate();
    }

    public boolean isReady() {
        return isFullyStarted();
    }

    public TableModel getTableModel() {
        return table;
    }

    public ListSelectionModel getSelectionModel() {
        return selection;
    }

    public boolean isCellEditable(int column) {
        return table.isColumnEditable(column);
    }

    public Cell getCell(int column) {
        return table.getColumnRenderer(column);
    }

    public DiagnosticControlState getPrimary() {
        return loopbacks.getPort(selection.getMinSelectionIndex());
    }

    public void setPrimary(DiagnosticControlState state) {
        loopbacks.setPort(selection.getMinSelectionIndex(), state);
    }

    public DiagnosticControlState getSecondary() {
        return loopbacks.getPortSetting(selection.getMinSelectionIndex());
    }

    public void setSecondary(DiagnosticControlState state) {
        loopbacks.setPortSetting(selection.getMinSelectionIndex(), state);
    }
}
