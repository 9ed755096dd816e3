/*
 * Declares readiness, validity, detection and close calls on top of several inherited interfaces.
 */
package unnamed;

public interface PortStatus extends EventSource2, Configurable, CellSource, SelectableTableModel {
    public boolean isReady();
    void useDetected();

    public boolean isReadyForAll();

    void close();

    boolean isValid();
}
