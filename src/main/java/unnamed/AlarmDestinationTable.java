package unnamed;

import java.util.Iterator;

/**
 * Alarm action destinations with the alarms that trigger each.
 */
public interface AlarmDestinationTable {
    void clear();

    void add(Destination destination, int[] alarmCodes);

    int size();

    Iterator iterator();

    AlarmType[] getChildren(Destination destination);
}
