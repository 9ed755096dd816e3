package unnamed;

import java.util.HashMap;
import java.util.Map;

public abstract class ChannelModel extends AbstractSensor implements ComponentFactory {
    // fields
    private ComponentItem[] channels = new ComponentItem[0];
    private final Map currentValues = new HashMap();
    private final Map savedValues = new HashMap();
    private final ComponentRegistry owner;

    // main
    public ChannelModel(String sensorName, ComponentRegistry owner) {
        super(sensorName);
        Preconditions.requireNonNull(owner);
        this.owner = owner;
        attach(this.owner);
    }

    // accessing
    public ComponentItem[] getChannels() {
        return channels;
    }

    public ComponentInfo findChannel(NodeKey equator) {
        Preconditions.requireNonNull(equator);
        ComponentInfo pair = (ComponentInfo)currentValues.get(equator);
        if (pair == null) {
            return ComponentInfo.EMPTY;
        } else {
            return pair;
        }
    }

    public final void setChannels(ComponentItem[] channels) {
        Preconditions.requireNonNullElements(channels, false);
        this.channels = channels;
    }

    // actions
    public final void commitValues() {
        savedValues.putAll(currentValues);
        currentValues.clear();
    }

    // overriding
    public void onStop() {
        stopSensor();
    }

    // defining
    public final void setValue(NodeKey equator, ComponentInfo pair) {
        Preconditions.requireNonNullAll(equator, pair);
        currentValues.put(equator, pair);
    }

    public final boolean isModified() {
        return !currentValues.equals(savedValues);
    }

    public void applyChanges() {
        refreshState();
        applyState();
    }

    public void onEditDone() {
    }

    public void onIndexChanged(int index) {
    }

    public void refreshView() {
        refreshAll();
    }

    public ContextSettings getStateHolder() {
        return owner.getMode();
    }
}
