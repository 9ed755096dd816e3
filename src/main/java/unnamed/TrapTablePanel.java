/*
 * Presents a TrapList of trap destinations as an editable five-column table. The TableController
 * created here reads and writes cells through TrapTableCells, which call back into getValueAt and
 * setValueAt, so the config remains the only store of values. Edits, additions and removals go
 * straight to the config. The table catches up only when the config fires an event to onEvent,
 * which rebuilds or refreshes the rows and recomputes the add and row-presence flags.
 */
package unnamed;

import java.math.BigDecimal;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

public class TrapTablePanel extends BaseFrame implements SlotConfig {

    private final TableController table = new TableController(
            new TrapTableCells(this));
    private TrapList config = null;

    private boolean addAllowed;
    private boolean rowsPresent;

    /**
     * Placeholder row handed to the table when rows are rebuilt; its five entries follow the
     * column order in buildColumns.
     */
    private static final Object[] defaultRow = {
            Boolean.FALSE, AddressValue.EMPTY, new Integer(0),
            new Integer(0), OperationMode.PROVISION };

    public TrapTablePanel(String name, TrapList cfg) {
        super(name);
        Assertions2.requireNonNull(cfg);
        config = cfg;
        getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        addDependency((Identifiable) config);
        addChild((BaseSettings) config);
        buildColumns();
    }

    public boolean isCellEditable(int column) {
        return table.isCellEditable(column);
    }

    public Cell getCell(int column) {
        return table.getCell(column);
    }

    public TableModel getTableModel() {
        return table.getTableModel();
    }

    public ListSelectionModel getSelectionModel() {
        return table.getSelectionModel();
    }

    public void onEvent(EventAttributes r) {
        super.onEvent(r);
        if (r.getSource() == config) {
            refreshRows();
        }
    }

    /**
     * Selects the first row before the base start logic runs.
     */
    public void start() {
        table.selectRow(0);
        super.start();
    }

    /**
     * The port column accepts whole numbers from 1 to 65535 and the rate column accepts 0 to 120.
     * Column order must match the indices used in the switch statements of getValueAt and
     * setValueAt.
     */
    private void buildColumns() {

        RangedDecimal portChannel = new RangedDecimal(
                BigDecimal.valueOf(1), BigDecimal.valueOf(65535),
                BigDecimal.valueOf(1), 0, true);

        RangedDecimal timeoutChannel = new RangedDecimal(
                BigDecimal.valueOf(0), BigDecimal.valueOf(120),
                BigDecimal.valueOf(1), 0, true);

        Object[] versionValues = {OperationMode.PROVISION,
                              OperationMode.THIRD_PARTY };

        table.clearAll();
        table.addColumn("Enable Destination", true,
                new BooleanLabels("All event traps will NOT be sent to this destination.",
                        "All event traps will be sent to this destination."));
        table.addColumn("Destination IP Address", true, new ActionCell());
        table.addColumn("Destination UDP Port", true, new DecimalEditor(
                portChannel));
        table.addColumn("Max Traps/Min", true, new DecimalEditor(
                timeoutChannel));
        table.addColumn("Operation mode", true, new ValueArray(
                versionValues));
    }

    /**
     * A change in row count rebuilds every row and restores the previous selection index; the same
     * count only refreshes the cells. The flags are recomputed before fireUpdate so that listeners
     * see current values.
     */
    private void refreshRows() {
        int count = config.size();
        if (getTableModel().getRowCount() != count) {
            int selected = table.getSelectedRow();
            table.clearRows();
            table.addRows(config.size(), defaultRow);
            table.selectRow(selected);
        } else {
            table.refresh();
        }
        updateFlags();
        fireUpdate();
    }

    /**
     * The row limit comes from config.getType(); for example, with a limit of 5, three rows allow
     * adding and five do not.
     */
    private void updateFlags() {
        addAllowed = getTableModel().getRowCount() < config.getType();
        rowsPresent = getTableModel().getRowCount() != 0;
    }

    public boolean isActive2() {
        return addAllowed;
    }

    public boolean isEmpty() {
        return rowsPresent;
    }

    public int getSlotCount() {
        return getTableModel().getRowCount();
    }

    public int getIndex() {
        return config.getType();
    }

    public Object getValueAt(int row, int col) {
        TrapTarget t = config.get(row);
        switch (col) {
        case 0:
            // Column 0 shows the negation of isEnabled, and setValueAt negates it back, so a read
            // followed by a write keeps the stored value.
            return t.isEnabled() ? Boolean.FALSE : Boolean.TRUE;
        case 1:
            return t.getAddress();
        case 2:
            return new Integer(t.getPort());
        case 3:
            return new Integer(t.getTimeout());
        case 4:
            return t.getVersion();
        default:
            assert false;
        }
        return null;
    }

    public void setValueAt(Object val, int row, int col) {
        switch (col) {
        case 0:
            config.setEnabled(row,
                    ((Boolean) val).booleanValue() ? false : true);
            break;
        case 1:
            config.setAddress(row, (AddressValue) val);
            break;
        case 2:
            config.setPort(row, ((Integer) val).intValue());
            break;
        case 3:
            config.setTimeout(row, ((Integer) val).intValue());
            break;
        case 4:
            config.setVersion(row, (OperationMode) val);
            break;
        default:
            // Unlike getValueAt, which returns null for an unknown column, writing an unknown
            // column throws.
            throw new IllegalArgumentException("Value not editable!");
        }
    }

    /**
     * Does nothing when no row is selected (-1); otherwise removes the selected row from the
     * config, and the table updates once the config's event arrives.
     */
    public void clearSlots() {
        if (table.getSelectedRow() != -1)
            config.removeAt(table.getSelectedRow());
    }

    public void addDestination() {
        config.add(new TrapTarget(), true);
    }

    /**
     * Static accessor that lets TrapTableCells check the row count against the config.
     */
    static TrapList getConfig(TrapTablePanel panel) {
        return panel.config;
    }
}
