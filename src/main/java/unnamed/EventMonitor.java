/*
 * Watches one or more event OIDs and reports the greatest AlarmSeverity among their values. Each
 * OID is turned into a CompositeInstance once in the constructor. addColumnsTo requests one
 * integer column per OID, and applyValues later receives the values in that same order, maps each
 * to a severity, and fires an update only when the combined level changes. The start, stop,
 * running and rate hooks are passed on to the DelayedLoader.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.StringTokenizer;

public class EventMonitor extends AbstractSensor implements 
        StatusSource2,
        ConfigurableHolder{
    /**
     * Starts at NONE and changes only in applyValues.
     */
    private AlarmSeverity level = AlarmSeverity.NONE;
    private final DelayedLoader subscription;
    private final CompositeInstance[] eventOids;
    
    public EventMonitor(Clock clock, Provider event, ObjectId eventOid) {
        this(clock, event, new ObjectId[] {eventOid});
    }
    
    public EventMonitor(Clock clock, Provider event, ObjectId[] eventOids) {
        subscription =
                new DelayedLoader(this, clock, event);
        Assertions2.requireNonNullElements(eventOids, false);
        // An empty array would leave applyValues with no level to pick.
        if (eventOids.length == 0) {
            throw new IllegalArgumentException("There must be atleast one event OID!");
        }
        this.eventOids = toOidArray(eventOids);
        setTerminal(true);
    }
    
    public AlarmSeverity getSource() {
        return level;
    }

    public void onRateChanged(int newValue) {
        // The loader's retry count is set from getRate(), not from the newValue argument.
        subscription.setRetryCount(getRate());
    }
    
    public void onRefresh() {
    }

    public void onRunningChanged(boolean active) {
        subscription.setRunning(active);
    }

    public void onStart() {
        subscription.start();
    }

    public void onStop() {
        subscription.stop();
    }

    public void addColumnsTo(ColumnSink writer) {
        assert eventOids.length > 0;
        
        // Columns are added in eventOids order, which is the order applyValues reads values in.
        for (int i = 0; i < eventOids.length; ++i) {
            CompositeInstance eventOid = eventOids[i];
                
            writer.add(new IntegerValue(subscription.getIdentity(),
                    30, eventOid));
        }
    }

    /**
     * values[i] must be an IntegerValue for eventOids[i]; a value that fromValue rejects counts as
     * INDETERMINATE instead of failing. resumeNow runs on every call, even when the level is
     * unchanged.
     */
    public void applyValues(Object[] values) {
        List list = new ArrayList();
        
        for (int i = 0; i < eventOids.length; ++i) {
            int value = ((IntegerValue)values[i]).getValue();
            
            AlarmSeverity myLevel;
            try {
                myLevel = AlarmSeverity.fromValue(value);
            } catch (Exception e) {
                myLevel = AlarmSeverity.INDETERMINATE;
            }
            
            list.add(myLevel);
        }
        
        AlarmSeverity myLevel = highestLevel(list);

        resumeNow();
        
        if (level != myLevel) {
            level = myLevel;
            
            fireUpdate();
        }
    }
    
    public void resetToDefaults(ColumnSink writer) {
        
    }
    
    /**
     * Splits each dotted OID into decimal parts, narrows each part to a byte and appends a 0 byte,
     * so "1.3.6" gives {1, 3, 6, 0} and a part of 200 is stored as -56. A non-numeric part throws
     * NumberFormatException.
     */
    private CompositeInstance[] toOidArray(ObjectId[] sourceOids) {
        List list = new ArrayList();

        for (int i = 0; i < sourceOids.length; i++)
        {
            ObjectId next = sourceOids[i];

            StringTokenizer tokenizer1 =
                new StringTokenizer(next.asString(), ".");

            List byteList = new ArrayList();

            while(tokenizer1.hasMoreTokens())
            {
                byteList.add(new Byte((byte)Integer.parseInt(tokenizer1.nextToken())));
            }

            assert byteList.size() > 0;

            byteList.add(new Byte((byte)0));
            
            byte[] oidByte = new byte[byteList.size()];
            
            for(int j = 0; j < oidByte.length; j++) {
                oidByte[j] = ((Byte)byteList.get(j)).byteValue();
            }
            
            list.add(new CompositeInstance(oidByte));
        }
        
        return (CompositeInstance[])list.toArray(
                new CompositeInstance[list.size()]);
    }
    
    /**
     * Sorts the list in place by AlarmSeverity's natural order and returns the last element; the
     * list is never empty, because the constructor requires at least one OID.
     */
    private AlarmSeverity highestLevel(List levels) {
        Collections.sort(levels);
        
        return (AlarmSeverity)levels.get(levels.size() - 1);

    }    
}
