/*
 * Two-stage terminal operation. In the first stage, prepare queues a read of code 138, and
 * onPrepared maps its boolean to a TxPriority. In the second stage, request resets the threshold
 * control and queues code 139, and onResult stores that decimal as the threshold for the priority
 * found earlier. retry resends only the second read. onResult passes the priority from the first
 * stage as the key to setThreshold, so that stage must finish first.
 */
package unnamed;

import java.math.BigDecimal;

/**
 * Reads the ODU Tx band and the threshold for it.
 */
public class OduTxBandSetting extends TerminalOperation {

	private final ThresholdControl threshold;
	private TxPriority priority;

	public OduTxBandSetting(final String string, final Clock clock, final Provider waiter, final ThresholdControl threshold) {
		super(string, clock, waiter);
		Assertions2.requireNonNull(threshold);
		this.threshold = threshold;
	}

	public void prepare(final ColumnSink sink) {
		setStage(0);
		sink.add(new IntegerValue(getInputType(), 138, 0));
	}

	public void onPrepared(final Object[] data) {
		final IntegerValue iv = (IntegerValue) data[0];
		try {
			priority = TxPriority.forFlag(TimeCodec.toBoolean(iv.getValue()));
		} catch (Exception ex) {
			// Any failure while decoding the flag falls back to HIGH and logs the change together
			// with the raw value.
			priority = TxPriority.HIGH;
			logChange("ODU Tx Band", "Unknown (" + iv.getValue() + ")", priority.getName());
		}
	}

	public void request(final ColumnSink sink) {
		setStage(2);
		threshold.reset12();
		sendRequest(sink);
	}

	public void retry(final ColumnSink sink) {
		// Unlike request, a retry leaves the stage and the threshold control untouched.
		sendRequest(sink);
	}

	private void sendRequest(final ColumnSink sink) {
		sink.add(new IntegerValue(getInputType(), 139, 0));
	}

	/**
	 * Nothing is written; this operation only reads.
	 */
	public void write(final ColumnSink sink) {
	}

	public void onResult(final Object[] data) {
		final IntegerValue iv = (IntegerValue) data[0];
		if (iv.getValue() == 0) {
			// a zero value ends the operation without a threshold
			fail();
			return;
		}
		// The value is converted only when it is nonzero, so a stored threshold is never built
		// from a zero field.
		final BigDecimal decimal = TimeCodec.readDecimal(iv);
		threshold.setThreshold(priority, decimal);
	}
}
