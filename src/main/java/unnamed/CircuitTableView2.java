package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CircuitTableView2 extends ModelNode implements TagTable {
    private static final TimeSourceType[] TAGS = {TimeSourceType.DATA, TimeSourceType.NMS_SOURCE};
    private static final int AUX_PORTS = 6;

    private final Map tags = new HashMap();

    public CircuitTableView2(String name, ConnectionManager circuits, SlotHolder slots, CircuitView components) {
        super(name);
        Assertions2.requireNonNull(circuits, slots, components);
        addDependency(slots);
        addDependency(components);
        attach(new StatusItem(name));
    }

    public boolean isRefreshable() {
        return false;
    }

    public TimeSourceType[] getTags() {
        return TAGS;
    }

    public TimeSourceType getTag(String name, int index) {
        return tagsOf(name)[index];
    }

    public void setTag(String name, int index, TimeSourceType tag) {
        Assertions2.requireNonNull(tag);
        TimeSourceType[] portTags = tagsOf(name);
        if (portTags[index] != tag) {
            portTags[index] = tag;
            setChanged(true);
        }
    }

    public int[] findIndices(String name) {
        List found = new ArrayList();
        TimeSourceType wanted = TimeSourceType.NMS_SOURCE.getLabel().equals(name) ? TimeSourceType.NMS_SOURCE
            : TimeSourceType.DATA;
        for (int i = 0; i < AUX_PORTS; i++) {
            if (anyTagged(i, wanted)) {
                found.add(new Integer(i));
            }
        }
        int[] indices = new int[found.size()];
        for (int i = 0; i < indices.length; i++) {
            indices[i] = ((Integer) found.get(i)).intValue();
        }
        return indices;
    }

    public String lookupString(String name, int index) {
        return lookupValue(name, index).getLabel();
    }

    public PortLocation lookupValue(String name, int index) {
        return PortLocation.fromNumber(PortLocation.AUX1_NMS.getCode() + index);
    }

    private boolean anyTagged(int index, TimeSourceType tag) {
        for (Iterator i = tags.values().iterator(); i.hasNext();) {
            if (((TimeSourceType[]) i.next())[index] == tag) {
                return true;
            }
        }
        return false;
    }

    private TimeSourceType[] tagsOf(String name) {
        TimeSourceType[] portTags = (TimeSourceType[]) tags.get(name);
        if (portTags == null) {
            portTags = new TimeSourceType[AUX_PORTS];
            Arrays.fill(portTags, TimeSourceType.DATA);
            tags.put(name, portTags);
        }
        return portTags;
    }
}
