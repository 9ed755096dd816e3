package unnamed;

public interface PortStatus extends EventSource2, Configurable, CellSource, SelectableTableModel {
    public boolean isReady();
    void reset10();

    public boolean isActive6();

    void close();

    boolean isValid();
}
