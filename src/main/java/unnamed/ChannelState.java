/*
 * Declares a channel's state as an event source and configurable object: four
 * DiagnosticControlState slots (source, target, backup, route) with getters and setters, plus
 * read-only status flags.
 */
package unnamed;

public interface ChannelState extends EventSource2, Configurable {
    void setSource(DiagnosticControlState diagnosticControlState);

    DiagnosticControlState getSource();

    void setTarget(DiagnosticControlState diagnosticControlState);

    DiagnosticControlState getTarget();

    void setBackup(DiagnosticControlState diagnosticControlState);

    DiagnosticControlState getBackup();

    boolean isConnected();

    void setRoute(DiagnosticControlState diagnosticControlState);

    DiagnosticControlState getRoute();

    boolean isEnabled();

    boolean isReady();

    boolean isValid();

    boolean isLocked();
}
