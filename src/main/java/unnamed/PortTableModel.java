/*
 * Presents four ports as an eight-column table. Column 0 is a generated label, columns 1 to 5 read
 * and write a TributaryPortModel's per-port settings, and columns 6 and 7 read state flags from an
 * ArrayBackedFeature. The constructor registers both models as dependencies and children, so their
 * events reach onEvent, which refreshes the table and fires an update. setSettings and setActive
 * apply to every port, while getSettings and isEnabled read port 0 only. setValueAt handles
 * columns 1 to 5 only.
 */
package unnamed;

/**
 * Table model showing the settings and the state of each port.
 */
public class PortTableModel extends IndicatorTable implements ConfigurableSettings {
    // Supplies the port state columns.
    private ArrayBackedFeature config = null;

    /**
     * A reference to the configuration container that holds
     * the port configuration.
     */
    private TributaryPortModel portData = null;

    public PortTableModel(String name, ArrayBackedFeature config, TributaryPortModel portData) {
        super(name);

        // Both models are required, and a null for either fails before anything is registered.
        if (config == null || portData == null) {
            throw new IllegalArgumentException();
        }

        this.config = config;
        this.portData = portData;

        // Receive the events of both models.
        addDependency((Identifiable) this.config);
        addChild((BaseSettings) this.config);
        addDependency((Identifiable) this.portData);
        addChild((BaseSettings) this.portData);

        // Columns and rows are defined only after both models are registered.
        initRows();
    }

    /**
     * @see TributaryPortModel#getPortType
     */
    public PriorityMode getSettings() {
        // Port 0's type stands for the whole table, because setSettings writes the same type to
        // every port.
        return portData.getPortType(0);
    }

    /**
     * @see TributaryPortModel#setAllType
     */
    public void setSettings(PriorityMode settings) {
        portData.setAllType(settings);
    }

    /**
     * @see TributaryPortModel#isPortEnabled
     */
    public boolean isEnabled() {
        // Port 0 stands for all ports, matching setActive, which enables or disables them
        // together.
        return portData.isPortEnabled(0);
    }

    /**
     * @see TributaryPortModel#setAllEnabled
     */
    public void setActive(boolean active) {
        portData.setAllEnabled(active);
    }

    /**
     * @see TributaryPortModel#isSourceReady
     */
    public boolean isLocked() {
        return portData.isSourceReady();
    }

    /**
     * @see TributaryPortModel#setSourceReady
     */
    public void setLocked(boolean locked) {
        portData.setSourceReady(locked);
    }

    /**
     * Called in response to an event; refreshes the table.
     *
     * @param evt the event
     */
    public void onEvent(EventAttributes evt) {
        // The superclass handles the event first. The table is then refreshed from the models and
        // its listeners are notified.
        super.onEvent(evt);

        refresh();
        fireUpdate();
    }

    public Object valueAt(int rowIndex, int columnIndex) {
        Object retVal = null;

        // Column 0 is built from the row index: row 0 gives "P1" and row 3 gives "P4".
        if (columnIndex == 0) {
            retVal = new StringBuffer().append("P").append(rowIndex + 1).toString();
        }
        else if (columnIndex >= 1 && columnIndex <= 5) {
            // The port array is fetched on each call and indexed by row, so it must hold at least
            // as many entries as the table has rows.
            PortSettings[] portRow = portData.getPorts();

            switch (columnIndex) {
                case 1:
                    retVal = new Boolean(portRow[rowIndex].isParityEnabled());
                    break;
                case 2:
                    retVal = portRow[rowIndex].getName();
                    break;
                case 3:
                    // The parity and speed codes are combined into one DuplexSpeed value, so both
                    // appear in a single column.
                    retVal = DuplexSpeed.of(portRow[rowIndex].getParity().getCode(), 
                                                        portRow[rowIndex].getSpeed().getCode());
                    break;
                case 4:
                    retVal = portRow[rowIndex].getFlowControl();
                    break;
                case 5:
                    retVal = new Integer(portRow[rowIndex].getDataBits());
                    break;
                default:
                    assert false;
                    break;
            }
        }
        else if (columnIndex >= 6 && columnIndex <= 7) {
            // State flags come from the feature's states, indexed by the same row as the ports.
            SessionState[] sesRow = config.getStates();

            switch (columnIndex) {
                case 6:
                    retVal = new Boolean(sesRow[rowIndex].isEnabled());
                    break;
                case 7:
                    retVal = new Boolean(sesRow[rowIndex].isVisible());
                    break;
                default:
                    assert false;
                    break;
            }
        }
        else {
            // Any column outside 0 to 7 returns null when assertions are off.
            assert false;
        }

        return retVal;
    }

    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // A null value is rejected before the column is checked.
        if (aValue == null) {
            throw new NullPointerException();
        }

        if (columnIndex == 1) {
            assert aValue instanceof Boolean;
            Boolean val = (Boolean) aValue;
            portData.setPortActive(rowIndex, val.booleanValue());
        }
        else if (columnIndex == 2) {
            assert aValue instanceof String;
            String val = (String) aValue;
            portData.setPortName(rowIndex, val);
        }
        else if (columnIndex == 3) {
            assert aValue instanceof DuplexSpeed;
            DuplexSpeed val = (DuplexSpeed) aValue;
            // The combined DuplexSpeed is split back into a Parity code and a PortSpeed value,
            // reversing the join in valueAt.
            portData.setPortPolicy(rowIndex, Parity.fromCode(val.duplex()));
            portData.setPortTiming(rowIndex, PortSpeed.fromValue(val.speed()));
        }
        else if (columnIndex == 4) {
            assert aValue instanceof DesktopMode;
            DesktopMode val = (DesktopMode) aValue;
            portData.setPortLevel(rowIndex, val);
        }
        else if (columnIndex == 5) {
            assert aValue instanceof Integer;
            Integer val = (Integer) aValue;
            portData.setPortWidth(rowIndex, val.intValue());
        }
        else {
            // Columns 0, 6 and 7, and any higher column, are not writable here. With assertions
            // off, the call does nothing.
            assert false;
        }
    }

    /**
     * Defines the columns and the initial rows of the table.
     */
    private void initRows() {
        // Eight columns are added in the order valueAt indexes them. The last argument gives the
        // labels or fixed value choices for each column, or null for none.
        addColumn("Port", false, false, null);
        addColumn("Enabled", true, true, new BooleanLabels("Disabled - cannot carry traffic.",
                                                                    "Enabled - can carry traffic."));
        addColumn("Name", true, true, new SelectCell(PortSettings.getMaxNameLength()));
        addColumn("Duplex - Speed", true, true, new ValueArray(new Object [] {
                                                                            DuplexSpeed.AUTO,
                                                                            DuplexSpeed.HALF_10,
                                                                            DuplexSpeed.FULL_10,
                                                                            DuplexSpeed.HALF_100,
                                                                            DuplexSpeed.FULL_100
                                                                        }));
        addColumn("MdiX", true, true, new ValueArray(new Object [] {
                                                                DesktopMode.AUTO,
                                                                DesktopMode.MDI_X,
                                                                DesktopMode.MDI
                                                            }));
        addColumn("Priority", true, true, new ValueArray(new Object [] {
                                                                     new Integer(1),
                                                                     new Integer(2),
                                                                     new Integer(3),
                                                                     new Integer(4)
                                                                 }));
        addColumn("Port Up", false, false, null);
        addColumn("Resolved", false, false, null);

        // Four rows of eight empty slots. valueAt does not read these arrays and asks the models
        // directly instead.
        addRow(new Object[8]);
        addRow(new Object[8]);
        addRow(new Object[8]);
        addRow(new Object[8]);

        // The first port starts selected.
        selectRow(0);
    }
}
