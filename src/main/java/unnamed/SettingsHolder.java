package unnamed;

public interface SettingsHolder extends Toggleable2, MessageHandler, AlarmListener {
    public abstract void setLoopbackState(DiagnosticControlState diagnosticcontrolstate);

    public abstract DiagnosticControlState getLoopbackState();

    public abstract void setAisState(DiagnosticControlState diagnosticcontrolstate);

    public abstract DiagnosticControlState getAisState();

    public abstract boolean isEnabled();

    public abstract void setRadioState(DiagnosticControlState diagnosticcontrolstate);

    public abstract DiagnosticControlState getRadioState();

    public abstract boolean isNoteEditable();

    public abstract boolean isVisible();

    public abstract boolean isEditable();
}
