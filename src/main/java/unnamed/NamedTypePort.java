/*
 * Named item whose start, stop, rate and running changes are passed on to a DelayedLoader built in
 * the constructor. addColumnsTo asks for one display string and one integer, and applyValues reads
 * them back by position as title and context, using "Unknown" for a null or empty string and
 * Context.DEFAULT for any code that fails to convert. resetToDefaults sets the title to "Unknown"
 * and the holder to null.
 */
package unnamed;

public class NamedTypePort extends AbstractNamedItem implements ConfigurableHolder
{

	private DelayedLoader helper = null;

	public NamedTypePort(String name, Clock clock, Provider provider)
	{
		super(name);
		helper = new DelayedLoader(this, clock, provider);
	}

	public void onRateChanged(int retryCount)
	{
		// The argument is not used; the count passed on comes from getRate().
		helper.setRetryCount(getRate());
	}

	public void onRunningChanged(boolean pause)
	{
		helper.setRunning(pause);
	}


	public void onStart()
	{
		helper.start();
	}

	public void onStop()
	{
		helper.stop();
	}

	public void addColumnsTo(ColumnSink collector)
	{
		DisplayStringObject p = new DisplayStringObject(helper.getIdentity(), 306, 0);
		collector.add(p);
		IntegerValue iP = new IntegerValue(helper.getIdentity(), 308, 0);
		collector.add(iP);
		
	}

	public void applyValues(Object[] values)
	{
		String strVal = ((DisplayStringObject)values[0]).getValue();
		if(strVal == null || strVal.length() <= 0)
		{
			strVal = "Unknown";
		}
		
		
		IntegerValue p = (IntegerValue)values[1];
		Context i = null;
		try
		{
			i = Context.fromCode(p.getValue());
		}catch(Exception e)
		{
			//Fault Protection
			i = Context.DEFAULT;
			
		}
		setTitle(strVal);
		setHolder(i);
		
		resumeNow();
		fireUpdate();

	}


	public void resetToDefaults(ColumnSink l)
	{
		setTitle("Unknown");
		setHolder((Context)null);
		resumeNow();
		fireUpdate();
	}

}
