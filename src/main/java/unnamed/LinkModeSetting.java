/*
 * Holds the current link capacity mode, starting as e1. It accepts only the ds1 and e1 modes and
 * marks the node changed when a different mode is set.
 */
package unnamed;

// The configured link mode, E1 or DS1.

public class LinkModeSetting extends ModelNode implements 
                  ModeOptions, ModeChangeSource {

    private CapacitySetting mode = CapacitySetting.e1;

    public LinkModeSetting(String name) {
        super(name);
    }

    public CapacitySetting[] getSupportedModes() {
        return new CapacitySetting[] { 
               CapacitySetting.ds1, CapacitySetting.e1 };
    }

    public CapacitySetting getMode() {
        return mode;
    }

    public void setMode(CapacitySetting mode) {
        if (mode == null) {
            throw new NullPointerException();
        } else if (mode != CapacitySetting.ds1 &&
                   mode != CapacitySetting.e1) {
            throw new IllegalArgumentException();
        }
        // Setting the same mode again leaves the changed flag untouched.
        if (!mode.equals(this.mode)) {
            this.mode = mode;
            setChanged(true);
        }
    }

}
