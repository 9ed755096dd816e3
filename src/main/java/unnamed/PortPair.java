package unnamed;

/**
 * The AUX ports of a plug-in as a table, with the radio facing (primary) and
 * line facing (secondary) loopback of the selected port.
 */
public interface PortPair extends SelectableTableModel {

    boolean isReady();

    DiagnosticControlState getPrimary();
    void setPrimary(DiagnosticControlState state);

    DiagnosticControlState getSecondary();
    void setSecondary(DiagnosticControlState state);
}
