/*
 * Shows the radio's network interfaces as a table, one row per entry, with address, mask, OSPF
 * flag, RIP mode and, when isXp4Mode holds, an MTU column. Column 0 of each row holds the entry
 * object; the other columns are read from and written to the radio live. start loads the rows,
 * computes the lock flag and captures the uplink flag and mode. setLocked then moves rows 1 onward
 * between their saved values and defaults. editListener is detached around these bulk writes.
 */
package unnamed;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

/** Table displaying network interface settings. */
public class InterfaceTablePanel extends BaseFrame implements ShelfState, SelectableTableModel {
    private final InterfaceGroup radio;

    private final ToggleOption settings;

    private final TableController tableModel;

    private ChangeListener2 editListener;

    private boolean valid = true;

    private Object[] savedRows = null;

    private boolean active3 = false;

    private boolean xpEnabled = false;

    private boolean ipEnabled = false;

    private AddressHandler mode = AddressHandler.DEFAULT;

    /**
     * Bridges TableController to this panel: reads go to getValueAt3 and writes to setValueAt, and
     * column 0 is reported as not editable.
     */
    private class CellAccessorAdapter implements CellAccessor {
        /**
         * @invariant panel != null;
         */
        private final InterfaceTablePanel panel;

        private CellAccessorAdapter(InterfaceTablePanel panel) {
            this.panel = panel;
        }

        public Object getValue(int row, int column) {
            return panel.getValueAt3(row, column);
        }

        public void setValue(Object value, int row, int column) {
            panel.setValueAt(value, row, column);
        }

        public boolean isCellEditable(int row, int column) {
            return column != 0;
        }
    }

    public InterfaceTablePanel(String title, InterfaceGroup radio, ToggleOption settings) {
        super(title);
        Assertions2.requireNonNull(radio, settings);
        this.tableModel = new TableController(new CellAccessorAdapter(this));
        this.radio = radio;
        this.settings = settings;
        editListener = new InterfacePanelListener(this);
        getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        addDependency((Identifiable) this.radio);
        addDependency((Identifiable) this.settings);
        addChild((BaseSettings) this.radio);
        addChild((BaseSettings) this.settings);
        // The columns are built once here, so the XP4 column appears only if isXp4Mode holds at
        // construction time.
        this.buildColumns();
    }

    public boolean hasListeners2() {
        return active3;
    }

    /**
     * The lock flag is the field valid, which updateValid sets from the radio's state and
     * setLocked changes.
     */
    public boolean isLocked() {
        return valid;
    }

    /**
     * Only a real change of the flag triggers the save/restore. Locking saves rows 1..n and resets
     * them to defaults; unlocking writes the saved values back. Both then reapply the uplink flag
     * and mode captured by loadState. The refresh and update event fire on every call, even when
     * the flag is unchanged.
     */
    public void setLocked(final boolean b) {
        if (valid != b) {
            this.valid = b;
            this.radio.removeListener(editListener); // stop model change hassling us
            this.updateSavedRows(valid);
            this.applyXpFlag();
            this.applyMode();
            this.radio.addListener(editListener);
        }
        this.tableModel.refresh();
        fireUpdate();
    }

    /**
     * The header and footer properties are the address and gateway of the ETHERNET entry.
     */
    public AddressValue getHeader() {
        return this.radio.getAddress(this.radio.getEntry(PortLocation.ETHERNET));
    }

    public void setHeader(AddressValue ip) {
        Assertions2.requireNonNull(ip);
        this.radio.setAddress(this.radio.getEntry(PortLocation.ETHERNET), ip);
    }

    public AddressValue getFooter() {
        return this.radio.getGateway(this.radio.getEntry(PortLocation.ETHERNET));
    }

    public void setFooter(AddressValue subnet) {
        Assertions2.requireNonNull(subnet);
        this.radio.setGateway(this.radio.getEntry(PortLocation.ETHERNET), subnet);
    }

    public boolean isVisible() {
        return this.radio.isUplinkEnabled();
    }

    public void setVisible(boolean show) {
        this.radio.setEnabledAll(show);
    }

    public AddressHandler getSettings() {
        return this.radio.getUplinkMode();
    }

    public void setSettings(AddressHandler mode) {
        Assertions2.requireNonNull(mode);
        this.radio.setUplinkMode(mode);
    }

    public boolean isRecording() {
        return this.isSettingsValid();
    }

    public void setRecording(boolean express) {
        this.settings.setEnabled(express);
    }

    /**
     * Order matters. The rows must be loaded before updateValid, which reads them through
     * getValueAt3. Any saved rows are dropped. loadState captures the flag and mode that setLocked
     * later reapplies.
     */
    public void start() {
        this.reloadRows();
        this.updateValid();
        this.savedRows = null;
        this.radio.addListener(this.editListener);
        tableModel.selectRow(0);
        this.active3 = true;
        this.loadState();
        super.start();
    }

    public void onStopped() {
        this.active3 = false;
        this.radio.removeListener(this.editListener);
        super.onStopped();
    }

    /**
     * Only column 0 is taken from the stored row; the other columns are looked up on the radio for
     * that entry. Column 5 is true exactly when the status is MTU_900. Any other column that
     * passes checkCell returns the entry itself.
     */
    public Object getValueAt3(int row, int column) {
        this.tableModel.checkCell(row, column);
        final ResolvableName entry = (ResolvableName) tableModel.getValueAt(row, 0);
        switch (column) {
        case 1:
            return this.radio.getAddress(entry);
        case 2:
            return this.radio.getGateway(entry);
        case 3:
            return new Boolean(this.radio.isEnabled(entry));
        case 4:
            return this.radio.getMode(entry);
        case 5:
            return new Boolean(this.radio.getStatus(entry).equals(MtuSize.MTU_900));
        default:
            return entry;
        }
    }

    /**
     * Values are cast to each column's type, so a wrong type fails with ClassCastException. Column
     * 5 maps true to MTU_900 and false to MTU_1500.
     */
    public void setValueAt(Object value, int row, int column) {
        this.tableModel.checkCell(row, column);
        final ResolvableName entry = (ResolvableName) tableModel.getValueAt(row, 0);
        switch (column) {
        case 1:
            this.radio.setAddress(entry, (AddressValue) value);
            break;
        case 2:
            this.radio.setGateway(entry, (AddressValue) value);
            break;
        case 3:
            this.radio.setEnabled(entry, ((Boolean) value).booleanValue());
            break;
        case 4:
            this.radio.setMode(entry, (AddressHandler) value);
            break;
        case 5:
            this.radio.setStatus(entry, toEnumValue(((Boolean) value).booleanValue()));
            break;
        default:
            throw new IllegalArgumentException("Value not editable!");
        }
    }

    private MtuSize toEnumValue(boolean value) {
        return value ? MtuSize.MTU_900 : MtuSize.MTU_1500;
    }

    private void applyMode() {
        this.radio.setUplinkMode(mode);
    }

    private void applyXpFlag() {
        this.radio.setEnabledAll(this.xpEnabled);
    }

    private void loadState() {
        if (this.radio.isConsistent()) {
            this.xpEnabled = radio.isUplinkEnabled();
        } else {
            this.xpEnabled = false;
        }
        if (this.radio.isModeSelected()) {
            this.mode = radio.getUplinkMode();
        } else {
            this.mode = AddressHandler.DEFAULT;
        }
        ipEnabled = this.isSettingsValid();
    }

    private boolean isSettingsValid() {
        return this.settings.isEnabled();
    }

    public boolean isXp4Mode() {
        return this.radio.isModified();
    }

    private void refreshRows() {
        this.reloadRows();
        fireUpdate();
    }

    /**
     * Rows get six slots when isXp4Mode holds and five otherwise, matching the optional sixth
     * column from buildColumns. Only slot 0 is filled, because getValueAt3 reads the rest from the
     * radio.
     */
    private void reloadRows() {
        final ResolvableName[] entries = radio.getEntries();
        tableModel.clearRows();
        for (int i = 0; i < entries.length; ++i) {
            if (this.isXp4Mode()) {
                tableModel.addRow(new Object[] { entries[i], null, null, null, null, null });
            } else {
                tableModel.addRow(new Object[] { entries[i], null, null, null, null });
            }
        }
        tableModel.refresh();
    }

    private void buildColumns() {
        tableModel.addColumn("Interface", false, null);
        tableModel.addColumn("IP Address", true, new ActionCell());
        tableModel.addColumn("Subnet Mask", true, new ActionCell());
        tableModel.addColumn("Enable OSPF", true, new BooleanLabels("Disabled", "Enabled"));
        tableModel.addColumn("RIP Mode", true, new ValueArray(InterfaceGroup.getModes()));
        if (this.isXp4Mode()) {
            tableModel.addColumn("Enable XP4 MTU", true, new BooleanLabels("Disabled", "Enabled"));
        }
    }

    private void updateValid() {
        valid = allAddressesUnset() && this.radio.isConsistent() && this.radio.isModeSelected()
                && this.radio.isFullyDefault();
    }

    private boolean allAddressesUnset() {
        boolean result = false;
        for (int i = 0; i < this.getTableModel().getRowCount(); ++i) {
            if (i != 0 && !this.getValueAt3(i, 1).equals(AddressValue.parse("0.0.0.0"))) {
                result = true;
                break;
            }
        }
        return !result;
    }

    private void updateSavedRows(boolean valid) {
        if (valid) {
            saveRows();
        } else {
            restoreRows();
        }
    }

    /**
     * Slot 0 stays null because the first row is never saved or reset. Each other row is copied
     * across every column before initRow overwrites it, so the copy must come first.
     */
    private void saveRows() {
        this.savedRows = new Object[this.getTableModel().getRowCount()];
        for (int i = 0; i < this.getTableModel().getRowCount(); ++i) {
            if (i == 0) {
                this.savedRows[i] = null; // the first row is left unchanged
            } else {
                final Object[] row = new Object[this.getTableModel().getColumnCount()];
                for (int j = 0; j < this.getTableModel().getColumnCount(); ++j) {
                    row[j] = this.getValueAt3(i, j);
                }
                this.savedRows[i] = row;
                this.initRow(i);
            }
        }
    }

    private void initRow(int row) {
        final ResolvableName entry = (ResolvableName) tableModel.getValueAt(row, 0);
        this.radio.setAddress(entry, AddressValue.parse("0.0.0.0"));
        this.radio.setGateway(entry, AddressValue.parse("255.255.255.255"));
        this.radio.setEnabled(entry, false);
        this.radio.setMode(entry, AddressHandler.DEFAULT);
        this.radio.setStatus(entry, MtuSize.MTU_1500);
    }

    private void restoreRows() {
        for (int i = 0; i < this.getTableModel().getRowCount(); ++i) {
            if (i != 0) {
                if (this.savedRows != null) {
                    final Object[] row = (Object[]) this.savedRows[i];
                    for (int j = 0; j < this.getTableModel().getColumnCount(); ++j) {
                        if (this.getTableModel().isCellEditable(i, j)) {
                            this.setValueAt(row[j], i, j);
                        }
                    }
                }
                if (this.getTableModel().getValueAt(i, 1).equals(AddressValue.parse("0.0.0.0"))) {
                    this.setValueAt(AddressValue.parse("1.0.0.1"), i, 1);
                }
            }
        }
        this.savedRows = null;
    }

    public TableModel getTableModel() {
        return tableModel.getTableModel();
    }

    public ListSelectionModel getSelectionModel() {
        return tableModel.getSelectionModel();
    }

    public boolean isCellEditable(int column) {
        return tableModel.isCellEditable(column);
    }

    /** @return The cell for the given row. */
    public Cell getCell(int column) {
        return tableModel.getCell(column);
    }

    /**
     * Ask the panel to reload its rows from its model.
     * 
     * @param panel The panel to refresh.
     */
    public static void refresh(InterfaceTablePanel panel) {
        // Reloads the rows from the radio and fires an update, for callers that hold only the
        // panel.
        panel.refreshRows();
    }

}
