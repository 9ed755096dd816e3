/*
 * Holds alarm types in insertion order, with two lookup maps keyed by id and by code that keep
 * both keys unique. Every add or clear fires an update. start takes a one-time snapshot of the
 * status source's availability, and hasListeners2 and isRefreshable both require that snapshot, so
 * both report false until start runs.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlarmRegistry2 extends ModelNode implements AlarmItemList, AlarmRegistry {
    private final List alarms = new ArrayList();

    private final Map alarmsByName = new HashMap();

    private final Map alarmsByCode = new HashMap();

    private StatusSource source;

    private boolean sourceReady;

    public AlarmRegistry2(String aName, StatusSource aSource) {
        super(aName);

        Assertions2.requireNonNull(aSource);
        source = aSource;

        init();

        addDependency(aSource);
    }

    /**
     * Fills a new array sized to the list, in insertion order, so changing the returned array does
     * not change the registry.
     */
    public AlarmType[] getItems() {
        AlarmType[] result = new AlarmType[alarms.size()];
        alarms.toArray(result);

        return result;
    }

    public void clear() {
        alarms.clear();
        alarmsByName.clear();
        alarmsByCode.clear();
        fireUpdate();
    }

    public void start() {
        sourceReady = source.isAvailable();

        super.start();
    }

    public void add(AlarmType anAlarm) {
        if (anAlarm == null) {
            throw new NullPointerException();
        }

        // Both keys are checked before anything is stored, so a rejected alarm leaves all three
        // collections unchanged. The message ends with two flags telling which key clashed, such
        // as "Radio true false" for a repeated id.
        if ((alarmsByName.containsKey(anAlarm.getId())) || (alarmsByCode.containsKey(new Integer(anAlarm.getCode())))) {
            throw new IllegalArgumentException(
                    new StringBuffer()
                    .append(anAlarm.toString())
                    .append(" ")
                    .append(alarmsByName.containsKey(anAlarm.getId()))
                    .append(" ")
                    .append(alarmsByCode.containsKey(new Integer(anAlarm.getCode())))
                    .toString());
        }

        alarms.add(anAlarm);
        alarmsByName.put(anAlarm.getId(), anAlarm);
        alarmsByCode.put(new Integer(anAlarm.getCode()), anAlarm);
        fireUpdate();
    }

    public void apply() {
    }

    public boolean hasListeners2() {
        return super.hasListeners2() && sourceReady;
    }

    public boolean isRefreshable() {
        return super.isRefreshable() && sourceReady;
    }
}
