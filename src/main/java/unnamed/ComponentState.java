package unnamed;

import java.util.HashMap;
import java.util.Map;

/** State of a plug-in slot: the plug-in status, or the ODU status where the ODU decides. */
public final class ComponentState implements LabelProvider {
    private static final Map states = new HashMap();

    public static final ComponentState EMPTY = from(PluginStatus.OK);

    public static final ComponentState DEFAULT = from(PluginStatus.OK);

    public static final ComponentState NORMAL = from(PluginStatus.OK);

    public static final ComponentState INACTIVE = from(OduStatus.READY);

    private final LabelProvider status;

    private ComponentState(LabelProvider status) {
        this.status = status;
    }

    public static synchronized ComponentState from(LabelProvider status) {
        Assertions2.requireNonNull((Object) status);
        ComponentState state = (ComponentState) states.get(status);
        if (state == null) {
            state = new ComponentState(status);
            states.put(status, state);
        }
        return state;
    }

    public String getLabel() {
        return status.getLabel();
    }

    public String getDescription() {
        return status.getDescription();
    }

    public boolean isOk() {
        return this == NORMAL || this == INACTIVE;
    }

    public boolean isOperational() {
        return isOk();
    }

    public boolean isUndetermined() {
        return status == PluginStatus.CHECKING || status == OduStatus.CHECKING || status == OduStatus.WAITING;
    }

    public boolean getFlag() {
        return !isUndetermined();
    }

    public String toString() {
        return getLabel();
    }

    public boolean isCheckingPlugIn() {
        return status == PluginStatus.CHECKING;
    }

    public boolean isPlugInIncorrect() {
        return status instanceof PluginStatus && !isOk() && !isCheckingPlugIn();
    }

    public boolean isOduReady() {
        return status == OduStatus.READY;
    }
}
