package unnamed;

/**
 * An operation that retrieves an index and passes it to a callback.
 */
public class IndexedOperation extends TerminalOperation
{
	// ----- Member data --------------------------------------------------------------------------
	
	/** The callback to notify when we have a new index. */
	private final IndexedCallback callback;

	// ----- Constructor --------------------------------------------------------------------------

	/**
	 * Create the IndexedOperation instance.
	 */
	public IndexedOperation(final String name, final Clock ticker, final Provider ix, final IndexedCallback callback)
	{
		super(name, ticker, ix);
		Assertions2.requireNonNull(callback);
		this.callback = callback;
	}

	// ----- Operation interface ------------------------------------------------------------------
	
	/** {@inheritDoc} */
	@Override
	public void	request(final ColumnSink sink)
	{
		// - Wants an integer.
		sink.add(new IntegerValue(getInputType(), 283, 0));
	}

	/** {@inheritDoc} */
	@Override
	public void onResult(final Object[] values)
	{
		// - Extract the index and notify the client with it.
		final IntegerValue value = (IntegerValue)values[0];
		// values[0] is the single IntegerValue added in request(); any other type throws
		// ClassCastException. The callback is notified before fail() runs.
		this.callback.onIndexChanged(value.getValue());

		// - Do NOT re-trigger this.
		fail();
	}
}
