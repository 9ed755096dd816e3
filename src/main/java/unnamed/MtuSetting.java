/*
 * A single enabled flag with its setter and getter, added to MessageHandler.
 */
package unnamed;

public interface MtuSetting extends MessageHandler {

    void setEnabled(boolean enabled);
    boolean isEnabled();
    
}
