package unnamed;

public class ToggleOption extends ModelNode implements MtuSetting, ConfigMarker {
    /**
     * Starts false, and a new object is not marked changed.
     */
    private boolean enabled = false;

    /**
     * @param label_ A label for this object
     */
    public ToggleOption(String label_) {
        super(label_);
    }

    /**
     * Accessor for property 'enabled'.
     * @return Value for property 'enabled'.
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Setter for property 'enabled'; marks this object as changed
     * when the value differs.
     * @param enabled_ Value to set for property 'enabled'.
     */
    public void setEnabled(boolean enabled_) {
        // Setting the same value leaves the changed flag untouched.
        if (enabled != enabled_) {
            enabled = enabled_;
            setChanged(true);
        }
    }
}
