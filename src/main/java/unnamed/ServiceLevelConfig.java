/*
 * Feature that polls through a TransactionPoller and turns each pair of polled integers into a
 * PathLicense made of a rate and a license level. onValues collects these entries, restarting the
 * list when the record's payload is 1, and commit publishes a snapshot of the list through
 * setLicenses.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ServiceLevelConfig extends BaseFeature implements Activatable2
{

	private final TransactionPoller delegate;
	private final List entries = new ArrayList();

	public ServiceLevelConfig(String name, Clock clock, Provider gateway)
	{
		super(name);
		delegate = new TransactionPoller(this, clock, gateway);
	}

	public void onRateChanged(int count)
	{
		delegate.setDelay(getRate());
	}

	public void onRunningChanged(boolean enabled)
	{
		delegate.setPaused(!enabled);
	}


	public void onStart()
	{
		delegate.start7();
	}

	public void onStop()
	{
		delegate.stop();
	}

	public void populate(ColumnSink collector)
	{
		IntegerValue p = new IntegerValue(delegate.getIdentity(), 314, 0);
		collector.add(p);
		p = new IntegerValue(delegate.getIdentity(), 315, 0);
		collector.add(p);
	}

	public void onValues(Object values[])
	{
		DataRecord t = (DataRecord)values[0];
		int type = t.getPayload().getIntValue();
		
		IntegerValue p = (IntegerValue) values[0];
		TributaryRate rate = null;
		try
		{
			rate = TributaryRate.fromCode(p.getValue());
		}
		catch(Exception e)
		{
			// An unknown rate code trips the assertion when assertions are enabled; otherwise E1_4
			// is used.
			assert false;
			
			//Fault protection : restore the default value
			rate = TributaryRate.E1_4;
		}
		
		p = (IntegerValue)values[1];
		LicenseLevel licese = null;
		try
		{	
			licese = LicenseLevel.fromCode(p.getValue());
		}catch(Exception e)
		{
			assert false;
			
			//Fault protection : restore the default value
			licese = LicenseLevel.NONE;
		}

		// Type 1 marks the start of a new batch: records of types 1, 0, 0 leave three entries, and
		// the next type 1 leaves just one.
		if(type == 1) 
		{
			entries.clear();
		}
		
		entries.add(new PathLicense(rate,licese));

	}

	public void commit()
	{
		PathLicense[] pathLicenses = null;
		// The copy is made under the lock, while setLicenses and the update run outside it.
		synchronized (this)
		{
			pathLicenses = new PathLicense[entries.size()];
			entries.toArray(pathLicenses);
		}
		
		setLicenses(pathLicenses);
		resumeNow();
		fireUpdate();
	}

}
