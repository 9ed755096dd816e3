/*
 * Reads two decimal fields and stores them into a RangeWritable, the first as the maximum and the
 * second as the value, then calls fail.
 */
package unnamed;

import java.math.BigDecimal;

/**
 * Reads range information into a {@link RangeWritable}.
 */
public class RangeSetting extends TerminalOperation {

	private final RangeWritable range;

	public RangeSetting(final String string, final Clock clock, final Provider waiter, final RangeWritable range) {
		super(string, clock, waiter);
		Assertions2.requireNonNull(range);
		this.range = range;
	}

	public void request(final ColumnSink sink) {
		// The first field queued here becomes the maximum in onResult, and the second becomes the
		// value.
		sink.add(new IntegerValue(getInputType(), 122, 0));
		sink.add(new IntegerValue(getInputType(), 123, 0));
	}

	public void onResult(final Object[] data) {
		final BigDecimal max = TimeCodec.readDecimal((IntegerValue) data[0]);
		final BigDecimal value = TimeCodec.readDecimal((IntegerValue) data[1]);
		// The value is set before the maximum, so a listener on the target may briefly see the new
		// value with the old maximum.
		range.setValue(value);
		range.setMaximum(max);

		fail();
	}
}
