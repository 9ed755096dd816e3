/*
 * Settings contract that adds get and set pairs for digital loopback, FEC disable and modulation
 * disable, plus allowed and readiness queries, to the toggle, message-handling and alarm-listener
 * roles.
 */
package unnamed;

public interface SettingsHolder extends Toggleable2, MessageHandler, AlarmListener {
    public abstract DiagnosticControlState getDigitalLoopback();
    public abstract void setDigitalLoopback(DiagnosticControlState loopback);
    public abstract DiagnosticControlState getFecDisable();
    public abstract void setFecDisable(DiagnosticControlState disable);
    public abstract boolean isFecAllowed();
    public abstract DiagnosticControlState getModulationDisable();
    public abstract void setModulationDisable(DiagnosticControlState disable);
    public abstract boolean isModulationAllowed();
    public abstract boolean isFullyReady();
    public abstract boolean isPartlyNotReady();
}
