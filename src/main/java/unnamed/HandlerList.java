package unnamed;

import java.util.ArrayList;
import java.util.List;

public class HandlerList extends ModelNode implements ItemSink {
    private final List layouts = new ArrayList();

    public HandlerList(String name) {
        super(name);
    }

    public void clear() {
        layouts.clear();
        setChanged(true);
    }

    public void add(PortLayout layout) {
        Assertions2.requireNonNull(layout);
        layouts.add(layout);
        setChanged(true);
    }

    public PortLayout[] getLayouts() {
        return (PortLayout[]) layouts.toArray(new PortLayout[layouts.size()]);
    }
}
