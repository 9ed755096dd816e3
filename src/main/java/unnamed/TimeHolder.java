/*
 * Holds a date and time zone that are read by polling. addColumnsTo asks for one octet-string
 * column. applyValues decodes the returned bytes with TimeCodec, stores the result, restarts the
 * value timer and publishes. Until a value arrives, getDateZone reports the local clock and zone
 * captured at construction. Start, stop, running and rate callbacks go to the DelayedLoader that
 * drives the polling.
 */
package unnamed;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Supports polling.
 * @see #receiveUpdate(Object[])
 */
public class TimeHolder extends AbstractSensor implements TimeSource, ConfigurableHolder
{
	private Date time = GregorianCalendar.getInstance().getTime();
	private TimeZone timeZone =  GregorianCalendar.getInstance().getTimeZone();
	
	/** The delayed loader instance. */
	private DelayedLoader helper    = null;
	
	public TimeHolder(Clock ticker, Provider ix)
	{
		this.helper     = new DelayedLoader(this, ticker, ix);
	}
	
	public boolean hasDateZone()
	{
		return isTerminal();
	}

	public void start()
	{
		// onStart runs only when the sensor already reports itself started, while refresh3 runs in
		// both cases.
		if (isStarted()) onStart();
		refresh3();
	}

	/** {@inheritDoc} */
	public DateZone getDateZone()
	{
		return new DateZone(this.time, this.timeZone);
	}

	/** {@inheritDoc} */
	public void onRateChanged(final int cix)
	{
		this.helper.setRetryCount(getRate());
	}
	
	public void onRefresh()
	{
		// - Do nothing.
	}
	
	public void onRunningChanged(final boolean state)
	{
		this.helper.setRunning(state);
	}

	public void onStart()
	{
		this.helper.start();
	}
	
	public void onStop()
	{
		this.helper.stop();
	}
	
	public void addColumnsTo(final ColumnSink sink)
	{
		sink.add(
				new OctetStringValue(SecurityContext.DEFAULT, 
						381,
						0));
	}
	
	public void applyValues(final Object[] values)
	{
		final OctetStringValue value = (OctetStringValue)values[0];
		final byte[] bytes = value.getData();

		// Save the new values in our fields.
		DateZone nt = null;
		try
		{
			nt = TimeCodec.decodeTime(bytes);
		}
		catch(RuntimeException m)
		{
			System.out.println(this + ": time value is corrupted");
			m.printStackTrace(System.out);
			// Returning here keeps the previous time and zone and skips resumeNow and publish, so
			// listeners see no update for a corrupted value.
			return;
		}
		this.time = nt.getDate();
		this.timeZone = nt.getTimeZone();
		
		// Restart the value timer.
		resumeNow();

		// Indicate that we are changed.
		publish();
	}
	
	public void resetToDefaults(final ColumnSink sink)
	{
	}
}
