package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The indicators of one row; the spare ones are those whose condition is enabled. */
public class SignalSet {
    private final List indicators = new ArrayList();
    private final List conditions = new ArrayList();
    private Displayable[] spare = new Displayable[0];

    public void add(Displayable indicator, Activatable condition) {
        Assertions2.requireNonNull(indicator);
        Assertions2.requireNonNull(condition);
        indicators.add(indicator);
        conditions.add(condition);
    }

    public Displayable[] getComponents() {
        return (Displayable[]) indicators.toArray(new Displayable[indicators.size()]);
    }

    public Displayable[] getSpareComponents() {
        return spare;
    }

    /** Recomputes which indicators are on; true if that changed. */
    public boolean evaluate() {
        List on = new ArrayList();
        for (int i = 0; i < indicators.size(); i++) {
            if (((Activatable) conditions.get(i)).isEnabled()) {
                on.add(indicators.get(i));
            }
        }
        Displayable[] newSpare = (Displayable[]) on.toArray(new Displayable[on.size()]);
        boolean changed = !java.util.Arrays.equals(newSpare, spare);
        spare = newSpare;
        return changed;
    }
}
