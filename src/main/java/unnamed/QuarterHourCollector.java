/*
 * Collects quarter-hour history buckets by polling a table through a TableEntryPoller set to 60000
 * ms. For each row, valuesReceived decodes the start time, adds 15 minutes for the end, scales the
 * numeric columns and appends a Bucket. It then resumes, fires an update and sends listeners the
 * new bucket's index. Buckets only accumulate; this class never removes one.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Calendar;

public class QuarterHourCollector extends AbstractSensor implements ListenerSource, Lifecycle2 {
    private final int pollIntervalMs = 60000;
    private final double scaleFactor = 1.0E7d;
    private final double scaleLarge = 1.0E14d;
    private final int percentScale = 100;
    /**
     * valuesReceived appends to this list, and getChannels copies it out.
     */
    private ArrayList<Bucket> buckets = new ArrayList<>();
    private ModelChangeSupport changeSupport = new ModelChangeSupport();
    private TableEntryPoller poller = null;
    private boolean started = false;

    public QuarterHourCollector(Clock clock, Provider provider) {
        this.poller = new TableEntryPoller(this, clock, provider, 60000);
    }

    /**
     * Returns a new array, so buckets added later do not appear in a copy already handed out.
     */
    public synchronized Bucket[] getChannels() {
        Bucket[] bucketArr = new Bucket[this.buckets.size()];
        return (Bucket[]) this.buckets.toArray(bucketArr);
    }

    public void addListener2(ChangeListener2 changeListener2) {
        this.changeSupport.addListener(changeListener2);
    }

    public void removeListener2(ChangeListener2 changeListener2) {
        this.changeSupport.removeListener(changeListener2);
    }

    public void onRateChanged(int i) {
    }

    public void onRefresh() {
    }

    public void onRunningChanged(boolean z) {
    }

    /**
     * resumeNow runs on every start, but the poller starts only on the first call, because started
     * is never reset.
     */
    public void onStart() {
        resumeNow();
        if (!this.started) {
            this.poller.start();
            this.started = true;
        }
    }

    public void onStop() {
    }

    /**
     * The types valuesReceived reads line up with this order: one octet string, eleven integers,
     * then one sized integer.
     */
    public void addEntryRequest(ColumnSink sink, CompositeInstance instance) {
        sink.add(new OctetStringValue(this.poller.getIdentity(), 192, instance));
        sink.add(new IntegerValue(this.poller.getIdentity(), 200, instance));
        sink.add(new IntegerValue(this.poller.getIdentity(), 201, instance));
        sink.add(new IntegerValue(this.poller.getIdentity(), 193, instance));
        sink.add(new IntegerValue(this.poller.getIdentity(), 194, instance));
        sink.add(new IntegerValue(this.poller.getIdentity(), 196, instance));
        sink.add(new IntegerValue(this.poller.getIdentity(), 198, instance));
        sink.add(new IntegerValue(this.poller.getIdentity(), 202, instance));
        sink.add(new IntegerValue(this.poller.getIdentity(), 236, instance));
        sink.add(new IntegerValue(this.poller.getIdentity(), 232, instance));
        sink.add(new IntegerValue(this.poller.getIdentity(), 231, instance));
        sink.add(new IntegerValue(this.poller.getIdentity(), 230, instance));
        sink.add(new SizedInteger(this.poller.getIdentity(), 199, instance));
    }

    public void addLatestEntryRequest(ColumnSink sink) {
        sink.add(new IntegerValue(this.poller.getIdentity(), 177, 0));
    }

    public void addTableRequest(ColumnSink sink) {
    }

    /**
     * Listeners get the bucket's position under "bucketChangeIndex"; the third bucket gives 2.
     */
    private void notifyBucketChange(int i) {
        EventAttributes attributes = new EventAttributes(this, getName2());
        attributes.put("bucketChangeIndex", new Integer(i));
        this.changeSupport.fire(attributes);
    }

    public void valuesReceived(Object[] objArr) {
        DateZone bucketStart;
        double total = 0.0d;
        byte[] data = ((OctetStringValue) objArr[0]).getData();
        int value = ((IntegerValue) objArr[1]).getValue();
        int value2 = ((IntegerValue) objArr[2]).getValue();
        int value3 = ((IntegerValue) objArr[3]).getValue();
        int value4 = ((IntegerValue) objArr[4]).getValue();
        int value5 = ((IntegerValue) objArr[5]).getValue();
        int value6 = ((IntegerValue) objArr[6]).getValue();
        TimeCodec.toBoolean(((IntegerValue) objArr[7]).getValue());
        long counter = TimeCodec.toUnsignedLong(((IntegerValue) objArr[8]).getValue());
        // Divided by 100, so raw 1234 gives 12.34.
        double value7 = ((IntegerValue) objArr[9]).getValue() / 100.0d;
        double value8 = ((IntegerValue) objArr[10]).getValue() / 100.0d;
        double value9 = ((IntegerValue) objArr[11]).getValue() / 100.0d;
        // Divided by 1.0E14, so raw 250000000000000 gives 2.5.
        double scaled = ((SizedInteger) objArr[12]).getValue() / 1.0E14d;
        // A time that cannot be decoded drops the whole row: no bucket, update or notification
        // follows.
        try {
            bucketStart = TimeCodec.decodeTime(data);
        } catch (RuntimeException e) {
            return;
        }
        Calendar calendar = bucketStart.toCalendar();
        // The bucket ends 15 minutes after it starts.
        calendar.add(12, 15);
        this.buckets.add(new Bucket(bucketStart, new DateZone(calendar.getTime(), calendar.getTimeZone()), value, value2, value3, value4, value5, value6, scaled, counter, value7, value8, value9));
        resumeNow();
        fireUpdate();
        notifyBucketChange(this.buckets.size() - 1);
    }

    /**
     * Returns the instance unchanged.
     */
    public CompositeInstance nextInstance(CompositeInstance instance, Object[] objArr) {
        return instance;
    }

    /**
     * Compares the received integer with the instance's int value, treating an instance that has
     * none as 0. With an instance of 5, a value of 3 gives -1, 7 gives 1, and 5 gives 0.
     */
    public int compare(CompositeInstance instance, Object obj) {
        int i;
        try {
            i = instance.getIntValue();
        } catch (IllegalArgumentException e) {
            i = 0;
        }
        int value = ((IntegerValue) obj).getValue();
        if (value < i) {
            return -1;
        }
        return value > i ? 1 : 0;
    }
}
