package unnamed;

import java.util.EventObject;

/**
 * An event carrying an alarm type and whether it changed.
 */
public class ValueChangeEvent extends EventObject {

    private AlarmType value;
    private boolean changed;

    /**
     * There is no null check, so getValue returns whatever was passed, including null.
     */
    public ValueChangeEvent(Object source, AlarmType value, boolean changed) {
        super(source);
        this.value = value;
        this.changed = changed;
    }

    public AlarmType getValue() {
        return value;
    }

    public boolean isChanged() {
        return changed;
    }
}
