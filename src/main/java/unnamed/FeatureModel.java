package unnamed;

/** Base of the sensors that hold a feature's values read from the terminal. */
public abstract class FeatureModel extends AbstractSensor {

    public FeatureModel(String name) {
        super(name);
    }

    /** Drops the values read so far. */
    public void clearValues() {
        resetState();
    }

    /** Reads the values from the terminal again. */
    public void reloadValues() {
        restart();
    }

    public void fireChanged() {
        fireUpdate();
    }
}
