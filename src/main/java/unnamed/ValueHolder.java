package unnamed;

/**
 * Supports polling.
 */
@SuppressWarnings("InstanceVariableNamingConvention")
public class ValueHolder extends AbstractSensor implements ItemListener, ConfigurableHolder
{
	// ----- Member data --------------------------------------------------------------------------
	
	/** The last bytes received in the polling response. */
	private byte[]                   lastBytes = new byte[0];
	
	/** The delayed loader instance. */
	private DelayedLoader            helper    = null;

	/** The status source from which the availability is derived. */
	private StatusSource             source;

	/** The cached availability of the status source. */
	private boolean                  available;

	/** Whether we are running, i.e., whether we are executing polls. */
	private boolean                  running;

	/** Whether we are paused, i.e., whether we are not executing polls. */
	private boolean                  paused;

	// ----- Constructors and initialization ------------------------------------------------------

	/**
	 * Create the ValueHolder instance, also wiring it up to the specified status
	 * source.
	 */
	public ValueHolder(final Clock ticker, final Provider ix, final StatusSource source)
	{
		// source must be non-null; availability and polling are driven from it.
		Assertions2.requireNonNull(source);
		this.source     = source;
		this.helper     = new DelayedLoader(this, ticker, ix);
		init();
		addDependency(this.source);
		addChild(this.source);
	}

	// ----- Event handling interface -------------------------------------------------------------
	
	/** {@inheritDoc} */
	@Override
	public synchronized void updateItem(final OrderedItem item)
	{
		// The item id indexes lastBytes, so an id beyond the bytes received throws. The byte is
		// read as unsigned, 0..255.
		item.setState(TimeCodec.toUnsignedByte(lastBytes[item.getId()]));
	}

	/** {@inheritDoc} */
	@Override
	public void onRefresh()
	{
		// - Do nothing.
	}

	/** {@inheritDoc} */
	@Override
	public void onRateChanged(final int cix)
	{
		// The retry count follows the current rate; cix is not used.
		this.helper.setRetryCount(getRate());
	}

	/** {@inheritDoc} */
	@Override
	public void onRunningChanged(final boolean state)
	{
		this.helper.setRunning(state);
	}

	// ----- Polling delegate interface -----------------------------------------------------------

	/** {@inheritDoc} */
	@Override
	public void onStart()
	{
		// Polls only when the source is available. Otherwise it marks itself paused and publishes
		// once, so listeners get an update without a poll.
		if(this.available)
		{
			// Set running state.
			this.running =  true;
			
			// Start the poller.
			this.helper.start();
			
			// Set paused state.
			this.paused  =  false;
		}
		else
		{
			// Set the paused state.
			this.paused  =  true;

			// Mock update
			resumeNow();
			publish();
		}
	}

	/** {@inheritDoc} */
	@Override
	public void onStop()
	{
		// Stops only a running poller, so stop is never called on a stopped helper here.
		if(this.running)
		{
			// Set running state.
			this.running = false;
			
			// Stop the poller.
			this.helper.stop();
		}
	}

	/** {@inheritDoc} */
	@Override
	public void	addColumnsTo(final ColumnSink sink)
	{
		// Requests one octet string, which applyValues reads back as values[0].
		sink.add(new OctetStringValue(this.helper.getIdentity(), 27, 0));
	}

	/** {@inheritDoc} */
	@Override
	public void	applyValues(final Object[] values)
	{
		// values[0] must be an OctetStringValue. Listeners are notified only when the bytes
		// differ, but the timer is always resumed.
		final OctetStringValue value = (OctetStringValue)values[0];
		final byte[] bytes = value.getData();

		// Has there been any change in the new values?
		if(isChanged(bytes))
		{
			// Save the new values in our fields.
			this.lastBytes = bytes;
			
			// Indicate that we are changed.
			publish();
		}

		// Restart the value timer.
		resumeNow();
	}

	/** {@inheritDoc} */
	public void resetToDefaults(final ColumnSink sink)
	{
	}

	/**
	 * Determine whether the new bytes differ from the currently cached bytes.
	 * @param newBytes the new bytes
	 * @return true if there is a change between the old content and the new  
	 */
	private boolean isChanged(final byte[] newBytes)
	{
		// Is the new array a different length?  Then we are definitely changed.
		if(newBytes.length != this.lastBytes.length)
			return true;
		
		// Check if they have different settings.
		boolean changed = false;
		// Byte-by-byte comparison at equal lengths; the first difference ends the loop.
		for(int ix = 0; ix < newBytes.length; ix++)
		{
			if(newBytes[ix] != this.lastBytes[ix])
			{
				changed = true;
				break;
			}
		}
		
		return changed;
    }
	
	// ----- JobScheduler support -----------------------------------------------------------------

	/** 
	 * {@inheritDoc}
	 * Ready state is based on the result of the super class method, whether the
	 * job is paused, whether the status source is available, and whether the job
	 * is a terminal.
	 * @return true if this job is ready
	 */
	@Override
	public boolean hasListeners2()
	{
		// paused is set in onStart when the source is unavailable and is cleared by onEvent once
		// it is available and started.
		return super.hasListeners2() && !this.paused && this.available && isTerminal();
	}

	/** 
	 * {@inheritDoc}
	 * Use this to respond to changes in availability as reflected by the
	 * {@link StatusSource} which is the constructor's last argument.
	 */
	@Override
	public void onEvent(final EventAttributes event)
	{
		// Check for changes in source status.  If there are any, they are reflected in refreshing
		// the cached available value and publishing an update.
		refreshAvailability();
		
		// If we are available and have been started, make sure the poller is running.
		if(this.available && isStarted())
		{
			// If it isn't already running...
			if(this.running == false)
			{
				// Set running state.
				this.running =  true;
				
				// Start the poller.
				this.helper.start();
			}

			// Clear the paused state.
			this.paused  =  false;
		}

		// Otherwise make sure the poller is stopped.
		else
		{
			// Reached when unavailable or not started. The paused flag is left as it is.
			if(this.running == true)
			{
				// Set running state.
				this.running = false;
				
				// Stop the poller.
				this.helper.stop();
			}
		}
	}

	/**
	 * {@inheritDoc}
	 * <p>Override the super class to make sure {@link #available} is cached accurately
	 * before the infrastructure completes the preparation step.
	 */
	@Override
    public void onPrepare()
    {
		// Cache the current availability of the source.
		this.available = this.source.isAvailable();
		
		// Invoke super.
		super.onPrepare();
    }

	// ----- Modified availability logic ----------------------------------------------------------
	
	/**
	 * Check for changes in source status.  If there are any, they are reflected in
	 * refreshing the cached {@link #available} value.
	 */
	private void refreshAvailability()
	{
		// Get the current state.
		final boolean current = this.source.isAvailable();
		
		// If it has changed, cache the change and publish the update.
		if(current != this.available)
		{
			// Cache the change.
			this.available = current;
			
			// Publish.
			publish();
		}
	}
}
