package unnamed;

import java.util.Iterator;
import java.util.List;

/**
 * Keeps all history entries (state 0) or only the active ones (state 1).
 */
public class StateFilterType extends BaseFrame implements ChildNode {
    private int state = 0;

    public StateFilterType(String name) {
        super(name);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        if (this.state != state) {
            this.state = state;
            fireUpdate();
        }
    }

    public void setItems(List items) {
        if (state != 1) {
            return;
        }
        for (Iterator it = items.iterator(); it.hasNext();) {
            if (((HistoryEntry) it.next()).getState() != EventState.RAISING_AND_ACTIVE) {
                it.remove();
            }
        }
    }
}
