package unnamed;

import javax.swing.JComponent;

public interface ViewComponent2 extends EventSource2, Configurable, CellSource, SelectableTableModel {
    
    public abstract DiagnosticControlState getAisState();

    public abstract DiagnosticControlState getRadioState();

    public abstract boolean isEnabled();

    public abstract JComponent getPrimaryView();

    public abstract JComponent getSecondaryView();

    public abstract DiagnosticControlState getLoopbackState();

    public abstract void setAisState(DiagnosticControlState diagnosticcontrolstate);

    public abstract void setRadioState(DiagnosticControlState diagnosticcontrolstate);

    public abstract void setLoopbackState(DiagnosticControlState diagnosticcontrolstate);
}
