/*
 * Records, for each event ObjectId, whether an alarm is used, and answers that lookup as a filter.
 * It also acts as a model node tied to a status source. record adds one entry per OID and marks
 * the node changed, clear empties the map, and accepts reads the stored flag. start samples the
 * status source's availability once, and that sample gates both hasListeners2 and isRefreshable.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class AlarmRegistry3 extends ModelNode implements AlarmSink, ProtectionFilter
{
    private StatusSource _summaryStatusResetModel;
    private final Map alarmUsage = new HashMap();

    public AlarmRegistry3(String name, StatusSource summaryStatusResetModel)
    {
        super(name);
       
        Assertions2.requireNonNull(summaryStatusResetModel);
        
        _summaryStatusResetModel = summaryStatusResetModel;
        
        addDependency(summaryStatusResetModel);
        
        init();
    }

    public boolean accepts(ObjectId oid)
    {
        if(oid == null)
            throw new NullPointerException();

        boolean flag = false;
        try
        {
            flag = ((Boolean)alarmUsage.get(oid)).booleanValue();
        }
        // an unknown OID has no entry, so unboxing it fails
        catch(NullPointerException nullpointerexception) { }

        return flag;
    }

    public void clear()
    {
        alarmUsage.clear();
        setChanged(true);
    }

    public void record(boolean isAlarmUsed, ObjectId oid)
    {
        if(oid == null)
            throw new NullPointerException();
        // Entries are never replaced: a second record for the same OID throws, so only clear lets
        // an OID's flag change.
        if(alarmUsage.containsKey(oid))
            throw new IllegalArgumentException((new StringBuffer()).append("This Event OID: ").append(oid.getValue()).append(" is already in _alarmUsedByEventOID").toString());
        else
        {
            alarmUsage.put(oid, isAlarmUsed);
            setChanged(true);
            return;
        }
    }

    private boolean active7;

    public void start()
    {
        // Sampled only here, so a later change in availability is not seen until start runs again;
        // before start the field is false, so both gated checks answer false.
        active7 = _summaryStatusResetModel.isAvailable();
        
        super.start();
    }

    public boolean hasListeners2()
    {
        return super.hasListeners2() && active7;
    }

    public boolean isRefreshable()
    {
        return super.isRefreshable() && active7;
    }
}
