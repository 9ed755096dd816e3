package unnamed;

import java.util.ArrayList;
import java.util.List;

public class LogicalComponentSet {
    private final List components = new ArrayList();

    public synchronized void setAll(List nodes) {
        components.clear();
        components.addAll(nodes);
    }

    public synchronized Selectable[] toArray() {
        return (Selectable[]) components.toArray(new Selectable[components.size()]);
    }
}
