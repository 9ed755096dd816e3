/*
 * Polls a device for rows of statistics counters and keeps them as a snapshot that the table reads
 * by index. For each poll, populate clears the pending list and requests two values; each onValues
 * call decodes a 44-byte octet block into a StatisticsCounters and an integer into a changed flag,
 * then appends an entry to pending. commit swaps pending in as the current snapshot, resumes
 * polling and fires an update only when the new list differs from the old one. Lifecycle callbacks
 * start, stop, pause and re-time the poller.
 */
package unnamed;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class CounterTable extends AbstractSensor 
                              implements Activatable2, RowAccess {
    private final TransactionPoller counterSet;
    /**
     * current is what getRow, isSelectable and getCount read; pending collects entries until
     * commit makes it the new current.
     */
    private List current = new ArrayList();
    private List pending = new ArrayList();

    public CounterTable(String label_, Clock clock_, Provider root_) {
        super(label_);
        counterSet = new TransactionPoller(this, clock_, root_);
    }

    public StatisticsCounters getRow(int index) {
        return entryAt(index).counters;
    }

    public boolean isSelectable(int index) {
        return entryAt(index).changed;
    }

    private Entry entryAt(int index) {
        return (Entry)current.get(index);
    }
    
    public int getCount() {
        return current.size();
    }

    public void populate(ColumnSink sink) {
        pending.clear();
        // Response order matters: onValues reads responses[0] as this octet string and
        // responses[1] as this integer.
        sink.add(new OctetStringValue(counterSet.getIdentity(), 62, 0));
        sink.add(new IntegerValue(counterSet.getIdentity(), 52, 0));

    }

    public void onValues(Object[] responses) {
        byte[] octets = ((OctetStringValue)responses[0]).getData();
        StatisticsCounters counters;
        try {
            // A failed decode, such as a block shorter than 44 bytes, trips the assertion when
            // assertions are enabled and otherwise yields a default StatisticsCounters.
            counters = parseCounters(octets);
        } catch (Exception e) {
            assert false;
            counters = new StatisticsCounters();
        }
        IntegerValue validity = (IntegerValue)responses[1];
        boolean changed;
        try {
            changed = TimeCodec.toBoolean(validity.getValue());
        } catch (Exception e) {
            // An unreadable flag counts as changed, so the row stays selectable.
            changed = true;
        }
        pending.add(new Entry(counters, changed));
    }

    public void commit() {
        // Compared before the swap using Entry.equals, so a poll with identical counters and flags
        // fires no update.
        boolean newData = hasChanges();
        current = pending;
        // A fresh list is needed because current now holds the old pending list; reusing it would
        // let the next populate clear current.
        pending = new ArrayList();
        resumeNow();
        if (newData) {
            fireUpdate();
        }
    }

    private boolean hasChanges() {
        return !current.equals(pending);
    }

    private StatisticsCounters parseCounters(byte[] data) {
        // longBytes is reused for every 4-byte field and longLongBytes for both 8-byte fields;
        // each copy overwrites the whole array.
        byte[] longBytes    = new byte[4];
        byte[] longLongBytes= new byte[8];
        // Layout is two 8-byte fields at offsets 0 and 8 followed by seven 4-byte fields from
        // offset 16 to 40, 44 bytes in all; BigInteger reads each array as signed big-endian.
        System.arraycopy(data, 0, longLongBytes, 0, 8);
        long errorCount = new BigInteger(longLongBytes).longValue();

        System.arraycopy(data, 8, longLongBytes, 0, 8);
        // Scaled by 1e-14, so a raw value of 5,000,000 becomes 5.0e-8.
        double errorRate = new BigInteger(longLongBytes).longValue() * 1.0e-14;

        System.arraycopy(data, 16, longBytes, 0, 4);
        long packetCount = TimeCodec.bytesToLong(longBytes);

        System.arraycopy(data, 20, longBytes, 0, 4);
        // Signed 32-bit raw value scaled by 1e-7, so raw 25,000,000 gives 2.5; peakValue is
        // decoded the same way.
        double averageValue = new BigInteger(longBytes).longValue() * 1.0e-7;

        System.arraycopy(data, 24, longBytes, 0, 4);
        long lostCount = TimeCodec.bytesToLong(longBytes);

        System.arraycopy(data, 28, longBytes, 0, 4);
        double peakValue = new BigInteger(longBytes).longValue() * 1.0e-7;

        System.arraycopy(data, 32, longBytes, 0, 4);
        long frameCount = TimeCodec.bytesToLong(longBytes);

        System.arraycopy(data, 36, longBytes, 0, 4);
        long sequenceTotal = TimeCodec.bytesToLong(longBytes);

        System.arraycopy(data, 40, longBytes, 0, 4);
        long timeoutCount = TimeCodec.bytesToLong(longBytes);

        StatisticsCounters counters = new StatisticsCounters();
        counters.setErrorCount(errorCount);
        counters.setErrorRate(errorRate);
        counters.setPacketCount(packetCount);
        counters.setAverageValue(averageValue);
        counters.setLostCount(lostCount);
        counters.setPeakValue(peakValue);
        counters.setFrameCount(frameCount);
        counters.setSequenceTotal(sequenceTotal);
        counters.setTimeoutCount(timeoutCount);
        return counters;
    }

    public void onRateChanged(int handle) {
        // The sensor's current rate becomes the poller's delay.
        counterSet.setDelay(getRate());
    }

    public void onRefresh() {
    }

    public void onRunningChanged(boolean enable) {
        // When not running, the poller is paused rather than stopped.
        counterSet.setPaused(!enable);
    }

    public void onStart() {
        counterSet.start7();
    }

    public void onStop() {
        counterSet.stop();
    }

    /**
     * Value equality on both fields lets commit detect polls that changed nothing.
     */
    private static final class Entry {
        public StatisticsCounters counters;
        public boolean changed;

        Entry(StatisticsCounters counters_, boolean changed_) {
            Assertions2.requireNonNull(counters_);
            counters = counters_;
            changed = changed_;
        }

        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (!(o instanceof Entry))
                return false;
            Entry entry = (Entry)o;
            if (changed != entry.changed)
                return false;
            if (!counters.equals(entry.counters))
                return false;
            return true;
        }

        public int hashCode() {
            // Uses the same two fields as equals, so equal entries hash alike.
            return 29*counters.hashCode() + (changed ? 1 : 0);
        }
    }
}
