package unnamed;

public class ClockHelper {
    private final ClockDevice owner;
    private final ComponentListModel listModel;
    private boolean started;

    public ClockHelper(ClockDevice owner, ComponentListModel listModel) {
        this.owner = owner;
        this.listModel = listModel;
    }

    public CapacitySetting getClockTable() {
        return listModel.getCapacitySetting();
    }

    public ConnectionType[] getClockRecords() {
        return listModel.getConnectionTypes();
    }

    public boolean isClockActive(ConnectionType record) {
        return started && listModel.supports(record);
    }

    public int getClockIndex(ConnectionType record) {
        return listModel.getCount(record);
    }

    public String getClockName(ConnectionType record, int index) {
        return listModel.createName(record, index);
    }

    public String getLabel() {
        return listModel.getTitle();
    }

    public CommunicationMode[] getClockStates() {
        return listModel.getModes();
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }
}
