package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The indicators of one row, each shown while its condition is enabled. */
public class SignalSet {
    private final List indicators = new ArrayList();
    private final List conditions = new ArrayList();
    private Displayable[] shown = new Displayable[0];
    private Displayable[] spare = new Displayable[0];

    public void add(Displayable indicator, Activatable condition) {
        Assertions2.requireNonNull(indicator);
        Assertions2.requireNonNull(condition);
        indicators.add(indicator);
        conditions.add(condition);
    }

    public Displayable[] getComponents() {
        return shown;
    }

    public Displayable[] getSpareComponents() {
        return spare;
    }

    /** Recomputes which indicators show; true if that changed. */
    public boolean evaluate() {
        List on = new ArrayList();
        List off = new ArrayList();
        for (int i = 0; i < indicators.size(); i++) {
            (((Activatable) conditions.get(i)).isEnabled() ? on : off).add(indicators.get(i));
        }
        Displayable[] newShown = (Displayable[]) on.toArray(new Displayable[on.size()]);
        boolean changed = !java.util.Arrays.equals(newShown, shown);
        shown = newShown;
        spare = (Displayable[]) off.toArray(new Displayable[off.size()]);
        return changed;
    }
}
