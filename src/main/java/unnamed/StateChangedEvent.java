package unnamed;

import java.util.EventObject;

public class StateChangedEvent extends EventObject {
    private final NavProperty property;
    private final boolean state;

    public StateChangedEvent(Object source, NavProperty property, boolean state) {
        super(source);
        this.property = property;
        this.state = state;
    }

    public NavProperty getProperty() {
        return property;
    }

    public boolean getState() {
        return state;
    }

    public String toString() {
        return property + "=" + state;
    }
}
