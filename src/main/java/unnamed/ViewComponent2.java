/*
 * Interface joining event-source, configuration, cell and selectable-table roles with get and set
 * pairs for transmit AIS, radio loopback and line loopback, an availability check, a PRBS support
 * check and two Swing panel getters.
 */
package unnamed;

import javax.swing.JComponent;

public interface ViewComponent2 extends EventSource2, Configurable, CellSource, SelectableTableModel {
    
    public abstract DiagnosticControlState getTransmitAis();

    public abstract DiagnosticControlState getRadioLoopback();

    public abstract boolean isAvailable();
    public abstract boolean isPrbsSupported();

    public abstract JComponent getPrbsPanel();

    public abstract JComponent getCachedPanel();

    public abstract DiagnosticControlState getLineLoopback();

    public abstract void setTransmitAis(DiagnosticControlState diagnosticcontrolstate);

    public abstract void setRadioLoopback(DiagnosticControlState diagnosticcontrolstate);

    public abstract void setLineLoopback(DiagnosticControlState diagnosticcontrolstate);
}
