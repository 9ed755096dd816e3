/*
 * Model node holding a capacity setting, ds1 by default, and a slot index. Changing the setting to
 * a different value marks the node changed, while onSlotChanged only records the index.
 */
package unnamed;

public class SelectionModel2
        extends ModelNode
        implements Endpoint, CounterListener {

    private CapacitySetting selected2 = CapacitySetting.ds1;

    private int index = 0;

    public SelectionModel2(String name) {
        super(name);
    }

    public CapacitySetting getRole() {
        return selected2;
    }

    public void setRole(CapacitySetting baseSettings) {
        Assertions2.requireNonNull(baseSettings);
        // The comparison is by identity, so setting the current value again leaves the changed
        // flag as it was.
        if (selected2 != baseSettings) {
            selected2 = baseSettings;
            setChanged(true);
        }
    }

    public int getIndex() {
        return index;
    }

    public void onSlotChanged(int index) {
        this.index = index;
    }
}
