/*
 * Settings holder that can be told whether FEC and modulation controls are allowed.
 */
package unnamed;

public interface LoopbackControlListener extends SettingsHolder {
    void setFecAllowed(boolean arg0);

    void setModulationAllowed(boolean arg0);
}
