package unnamed;

/**
 * Used while thresholds are disabled: clears the thresholds and reads nothing.
 */
public class DisabledThresholdAction extends TerminalOperation {

	private final ThresholdControl threshold;

	public DisabledThresholdAction(final String name, final Clock clock, final Provider provider, final ThresholdControl threshold) {
		super(name, clock, provider);
		Assertions2.requireNonNull(threshold);
		this.threshold = threshold;
	}

	public void request(final ColumnSink sink) {
		threshold.reset12();
		fail();
	}
}
