/*
 * Builds an in-memory history of daily counter buckets from rows fetched by a TableEntryPoller,
 * which it creates with a one-minute interval. addEntryRequest lists thirteen typed columns per
 * row. valuesReceived reads a row back by position, decodes its first column as a start time,
 * makes a Bucket spanning 24 hours from it, appends it and tells listeners the new index. onStart
 * starts the poller on its first call only, and getChannels hands out a snapshot array of the
 * buckets so far.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Calendar;

public class BucketHistoryRecorder extends AbstractSensor
		implements ListenerSource, Lifecycle2 {
	/**
	 * Passed to the poller in the constructor as its interval; 60000 ms is one minute.
	 */
	private final int pollIntervalMs = 60000;
	private final double ratioScale = 1e7;
	/**
	 * Divisor for the SizedInteger in row[12]: a raw 3e10 becomes a bber of 3e-4.
	 */
	private final double ratioScaleLarge = 1e14;
	/**
	 * Divisor for the integers in row[9] to row[11]: a raw 1234 becomes 12.34.
	 */
	private final int percentScale = 100;

	/**
	 * Raw list of Bucket. valuesReceived only appends and this class never removes, so an index
	 * sent to listeners keeps pointing at the same bucket.
	 */
	private ArrayList buckets = new ArrayList();
	private ModelChangeSupport listeners8 = new ModelChangeSupport();
	private TableEntryPoller poller = null;
	/**
	 * Keeps poller.start from running more than once across repeated onStart calls.
	 */
	private boolean started5 = false;

	public BucketHistoryRecorder(Clock clock, Provider provider) {
		this.poller = new TableEntryPoller(this, clock, provider, pollIntervalMs);
	}

	/**
	 * Copies into a fresh array sized to the list, so later appends do not show up in an array
	 * already returned.
	 */
	synchronized public Bucket[] getChannels() {
		Bucket[] bucketArray = new Bucket[buckets.size()];
		return (Bucket[]) buckets.toArray(bucketArray);
	}

	public void addListener2(ChangeListener2 listener) {
		listeners8.addListener(listener);
	}

	public void removeListener2(ChangeListener2 listener) {
		listeners8.removeListener(listener);
	}

	public void onRateChanged(int tickCount) {
	}

	public void onRefresh() {
	}

	public void onRunningChanged(boolean enabled) {
	}

	/**
	 * resumeNow runs on every start; only the poller start is one-time.
	 */
	public void onStart() {
		resumeNow();
		if (!started5) {
			poller.start();
			started5 = true;
		}
	}

	public void onStop() {
	}

	/**
	 * The order of these adds fixes the row layout valuesReceived expects. It casts row[0] to the
	 * OctetStringValue requested first, row[1] to row[11] to IntegerValues in the order below, and
	 * row[12] to the SizedInteger requested last. Reordering here alone breaks those casts or
	 * swaps fields.
	 */
	public void addEntryRequest(ColumnSink target, CompositeInstance instance) {
		target.add(new OctetStringValue(poller.getIdentity(),
				204, instance));
		target.add(new IntegerValue(poller.getIdentity(),
				212, instance));
		target.add(new IntegerValue(poller.getIdentity(),
				213, instance));
		target.add(new IntegerValue(poller.getIdentity(),
				205, instance));
		target.add(new IntegerValue(poller.getIdentity(),
				206, instance));
		target.add(new IntegerValue(poller.getIdentity(),
				208, instance));
		target.add(new IntegerValue(poller.getIdentity(),
				210, instance));
		target.add(new IntegerValue(poller.getIdentity(),
				214, instance));
		target.add(new IntegerValue(poller.getIdentity(),
				246, instance));
		target.add(new IntegerValue(poller.getIdentity(),
				242, instance));
		target.add(new IntegerValue(poller.getIdentity(),
				241, instance));
		target.add(new IntegerValue(poller.getIdentity(),
				240, instance));
		target.add(new SizedInteger(poller.getIdentity(),
				211, instance));
	}

	/**
	 * Asks for a single integer column with instance 0 rather than a caller-given instance.
	 */
	public void addLatestEntryRequest(ColumnSink target) {
		target.add(new IntegerValue(poller.getIdentity(),
				177,
				0));
	}

	public void addTableRequest(ColumnSink target) {
	}

	/**
	 * Listeners get the list index of the changed bucket under the key bucketChangeIndex.
	 */
	private void notifyBucketChange(int changedIndex) {
		EventAttributes eo = new EventAttributes(this, getName2());
		eo.put("bucketChangeIndex", new Integer(changedIndex));
		listeners8.fire(eo);
	}

	public void valuesReceived(Object[] row) {
		Bucket newBucket = null;
		int es;
		int ses;
		int bbe;
		int uas;
		int sefs;
		double bber = 0;

		byte[] dateBytes = ((OctetStringValue) row[0]).getData();
		es = ((IntegerValue) row[1]).getValue();
		ses = ((IntegerValue) row[2]).getValue();
		bbe = ((IntegerValue) row[3]).getValue();
		uas = ((IntegerValue) row[4]).getValue();
		sefs = ((IntegerValue) row[5]).getValue();
		int sev = ((IntegerValue) row[6]).getValue();
		IntegerValue completeVal = (IntegerValue) row[7];
		TimeCodec.toBoolean(completeVal.getValue());
		long singleError = TimeCodec.toUnsignedLong(((IntegerValue) row[8])
				.getValue());
		double pes = ((IntegerValue) row[9]).getValue()
				/ (double) percentScale;
		double pses = ((IntegerValue) row[10]).getValue()
				/ (double) percentScale;
		double pbbe = ((IntegerValue) row[11]).getValue()
				/ (double) percentScale;
		bber = ((SizedInteger) row[12]).getValue() / ratioScaleLarge;

		DateZone start;
		// A start time that fails to decode drops the whole row: nothing is appended and no
		// listener is told.
		try {
			start = TimeCodec.decodeTime(dateBytes);
		} catch (RuntimeException e) {
			return; // ignore this event
		}
		Calendar cal = start.toCalendar();
		// end is start plus 24 hours, so a bucket starting at 00:00 ends at 00:00 the next day.
		cal.add(Calendar.HOUR, 24);
		DateZone end = new DateZone(cal.getTime(), cal.getTimeZone());

		newBucket = new Bucket(start, end, es, ses, bbe, uas, sefs, sev,
				bber, singleError, pes, pses, pbbe);
		buckets.add(newBucket);
		// The bucket is appended before fireUpdate and notifyBucketChange, so listeners that call
		// getChannels see it. Its index is size minus one, which is 0 for the first bucket.
		resumeNow();
		fireUpdate();
		notifyBucketChange(buckets.size() - 1);
	}

	public CompositeInstance nextInstance(CompositeInstance source,
			Object[] row) {
		return source;
	}

	/**
	 * Orders a row key against an instance by int value. An instance whose getIntValue throws
	 * IllegalArgumentException compares as 0.
	 */
	public int compare(CompositeInstance instance, Object rowKey) {
		int instanceValue;

		try {
			instanceValue = instance.getIntValue();
		} catch (IllegalArgumentException e) {
			instanceValue = 0;
		}
		int rowInt = ((IntegerValue) rowKey).getValue();
		// Explicit comparisons yield -1, 0 or 1 without the overflow that rowInt - instanceValue
		// hits for Integer.MIN_VALUE - 1; row 5 against instance 7 gives -1.
		if (rowInt < instanceValue) {
			return -1;
		} else if (rowInt > instanceValue) {
			return 1;
		} else {
			return 0;
		}
	}
}
