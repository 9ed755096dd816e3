/*
 * Keeps a sensor's channel definitions plus two maps keyed by location: values set since the last
 * commit, and the snapshot taken at that commit. setValue fills the current map, commitValues
 * moves it into the saved map and empties the current one, and isModified compares the two. Start
 * and refresh both publish state, and the mode comes from the owning slot holder, which is also
 * added as a dependency.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public abstract class ChannelModel extends AbstractSensor implements ChannelSource3 {
    // fields
    private Definition[] channels = new Definition[0];
    /**
     * Values set since the last commit; findChannel reads only this map, so right after
     * commitValues every lookup returns EMPTY.
     */
    private final Map currentValues = new HashMap();
    private final Map savedValues = new HashMap();
    private final SlotHolder owner;

    // main
    public ChannelModel(String sensorName, SlotHolder owner) {
        super(sensorName);
        Assertions2.requireNonNull(owner);
        this.owner = owner;
        addDependency(this.owner);
    }

    // accessing
    public Definition[] getChannels() {
        return channels;
    }

    /**
     * Returns ComponentState.EMPTY instead of null when nothing was set for the location since the
     * last commit or clear.
     */
    public ComponentState findChannel(PhysicalLocation equator) {
        Assertions2.requireNonNull(equator);
        ComponentState pair = (ComponentState)currentValues.get(equator);
        if (pair == null) {
            return ComponentState.EMPTY;
        } else {
            return pair;
        }
    }

    public final void setChannels(Definition[] channels) {
        Assertions2.requireNonNullElements(channels, false);
        this.channels = channels;
    }

    // actions
    public final void commitValues() {
        // The snapshot is replaced wholesale and the current map is then emptied, so isModified is
        // true right after a commit whenever the snapshot holds anything.
        savedValues.clear();
        savedValues.putAll(currentValues);
        currentValues.clear();
    }

    // overriding
    public void clearChannels() {
        // Empties definitions and current values but keeps the saved snapshot, so isModified
        // reports true afterwards if anything had been saved.
        channels = new Definition[0];
        currentValues.clear();
    }

    // defining
    public final void setValue(PhysicalLocation equator, ComponentState pair) {
        Assertions2.requireNonNull(equator, pair);
        currentValues.put(equator, pair);
    }

    public final boolean isModified() {
        return !currentValues.equals(savedValues);
    }

    public void onStart() {
        resetState();
        publish();
    }

    public void onStop() {
    }

    public void onRateChanged(int index) {
    }

    public void onRefresh() {
        publish();
    }

    public ConfigSpec getStateHolder() {
        return owner.getMode();
    }
}
