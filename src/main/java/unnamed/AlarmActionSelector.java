package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * The alarm action destinations of one plug-in and the alarms of its alarm
 * index that trigger each.
 */
public class AlarmActionSelector extends ModelNode implements ConnectionModel, AlarmDestinationTable {
    private final ConnectionIndex alarms;

    private final Map triggers = new TreeMap();

    private int rows;

    public AlarmActionSelector(String name, ConnectionIndex alarms) {
        super(name);
        Assertions2.requireNonNull(alarms);
        this.alarms = alarms;
        addDependency(alarms);
        addChild(alarms);
    }

    public void clear() {
        triggers.clear();
        rows = 0;
        fireUpdate();
    }

    public void add(Destination destination, int[] alarmCodes) {
        Set set = new TreeSet();
        for (int i = 0; i < alarmCodes.length; i++) {
            AlarmType alarm = alarms.findByIndex(alarmCodes[i]);
            if (alarm != null) {
                set.add(alarm);
            }
        }
        triggers.put(destination, set);
        rows++;
        fireUpdate();
    }

    /** The rows to write: each row the terminal held when read or was sent since, so rows past the list are blanked. */
    public int size() {
        return rows = Math.max(rows, triggers.size());
    }

    public Iterator iterator() {
        return triggers.keySet().iterator();
    }

    public Set getConnections() {
        return triggers.keySet();
    }

    public AlarmType[] getChildren(Destination destination) {
        Set set = (Set) triggers.get(destination);
        return set == null ? new AlarmType[0] : (AlarmType[]) set.toArray(new AlarmType[set.size()]);
    }

    public void clearChildren(Destination destination) {
        triggers.put(destination, new TreeSet());
        setChanged(true);
    }

    public void addItem(Destination destination, AlarmType alarm) {
        childrenOf(destination).add(alarm);
        setChanged(true);
    }

    public void setItem(Destination destination, AlarmType alarm) {
        childrenOf(destination).remove(alarm);
        setChanged(true);
    }

    public void removeItem(Destination destination) {
        triggers.remove(destination);
        setChanged(true);
    }

    public boolean isRelated(Destination destination, Destination other) {
        return destination.getSource().equals(other.getSource());
    }

    public void relocate(Destination from, Destination to) {
        Set set = (Set) triggers.remove(from);
        if (set != null) {
            triggers.put(to, set);
        }
        setChanged(true);
    }

    private Set childrenOf(Destination destination) {
        Set set = (Set) triggers.get(destination);
        if (set == null) {
            set = new TreeSet();
            triggers.put(destination, set);
        }
        return set;
    }
}
