package unnamed;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ListSelectionModel;

/**
 * The view of the auxiliary ports of an AUX plug-in: a table of the ports and the settings of the selected port.
 */
public class SinkModel extends IndicatorTable implements PortConfigView {
    private static final String[] RATES = { "300", "600", "1200", "2400", "4800", "9600", "19200", "38400", "57600",
        "115200" };

    private final PortSettingsModel ports;
    private final AbstractAlarmMonitor alarms;
    private final DefaultComboBoxModel rateModel = new DefaultComboBoxModel(RATES) {
        public void setSelectedItem(Object item) {
            super.setSelectedItem(item);
            if (item != null && containsItem(item)) {
                ports.setInt(selectedPort(), Integer.parseInt(item.toString().trim()));
            }
        }
    };
    private final DefaultComboBoxModel formatModel = new DefaultComboBoxModel() {
        public void setSelectedItem(Object item) {
            super.setSelectedItem(item);
            if (item instanceof SlotRange) {
                ports.setPortSpec(selectedPort(), (SlotRange) item);
            }
        }
    };

    public SinkModel(String name, PortSettingsModel ports, AbstractAlarmMonitor alarms) {
        super(name);
        Assertions2.requireNonNull(ports, alarms);
        this.ports = ports;
        this.alarms = alarms;
        getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        addColumn("Port", false, false, null);
        addColumn("", false, false, null);
        addColumn("Name", false, false, null);
        addColumn("Protocol", false, false, null);
        addColumn("Function", false, false, null);
        addDependency(ports);
        addDependency(alarms);
        addChild(ports);
        addChild(alarms);
    }

    public void onEvent(EventAttributes event) {
        if (event.getSource() == ports) {
            rebuildRows();
        }
        super.onEvent(event);
    }

    public Object valueAt(int row, int column) {
        switch (column) {
            case 0:
                return ports.getPortLabel(row);
            case 1:
                return alarms.getComponents(row);
            case 2:
                return ports.getText(row);
            case 3:
                return ports.getValueObject(row);
            case 4:
                return ports.getDescriptor(row);
            default:
                throw new IndexOutOfBoundsException("Column " + column + " unknown!");
        }
    }

    public void setValueAt(Object value, int row, int column) {
        assert false : "The port table is not edited in place";
    }

    public PortTiming getProtocolModel() {
        return ports.getValueObject(selectedPort());
    }

    public ListEntry getRateSetting() {
        return ports.getListEntry(selectedPort());
    }

    public void setRateSetting(ListEntry clockSource) {
        ports.setListEntry(selectedPort(), clockSource);
    }

    public PortFraming getFraming() {
        return ports.getRecord(selectedPort());
    }

    public void setFraming(PortFraming rxPhase) {
        ports.setRecord(selectedPort(), rxPhase);
    }

    public PortFraming getSecondaryFraming() {
        return ports.getRecordCount(selectedPort());
    }

    public void setSecondaryFraming(PortFraming txPhase) {
        ports.addRecord(selectedPort(), txPhase);
    }

    public ElectricalStandard getStandard() {
        return ports.getTable(selectedPort());
    }

    public void setStandard(ElectricalStandard standard) {
        ports.setTable(selectedPort(), standard);
    }

    public ComboBoxModel getRateModel() {
        String rate = Integer.toString(ports.getInt(selectedPort()));
        if (!rate.equals(rateModel.getSelectedItem())) {
            rateModel.setSelectedItem(rate);
        }
        return rateModel;
    }

    public boolean containsItem(Object item) {
        try {
            return ports.canConnect(selectedPort(), Integer.parseInt(item.toString().trim()));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public ComboBoxModel getStandardModel() {
        SlotRange[] formats = ports.getPortArray();
        if (formatModel.getSize() != formats.length) {
            formatModel.removeAllElements();
            for (int i = 0; i < formats.length; i++) {
                formatModel.addElement(formats[i]);
            }
        }
        formatModel.setSelectedItem(ports.getTimer(selectedPort()));
        return formatModel;
    }

    private int selectedPort() {
        int row = getSelectionModel().getMinSelectionIndex();
        return row < 0 ? 0 : row;
    }

    private void rebuildRows() {
        if (getTableModel().getRowCount() != ports.getSize()) {
            clearRows();
            for (int i = 0; i < ports.getSize(); i++) {
                addRow(new Object[5]);
            }
        }
    }
}
