/*
 * Keeps time settings: a mode from 0 to 3, a user date and zone, a server-enabled flag, and every
 * time zone the JVM knows, each labelled with its GMT offset. getEffectiveTime chooses the time to
 * report by mode. Each setter marks the node changed, and initColumns and onRefresh both reset the
 * mode to 0.
 */
package unnamed;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class TimeZoneRegistry extends ModelNode implements DateTimeSettings
{
	private TimeSource	timeSource = null;
	private AddressValue	updater = null;
	private ZoneInfo[]	zones = null;
	private TimeZone	timeZone = null;
	private DateZone	userTime = null;
	private int		timeSourceType = 0;
	private boolean		enabled = false;
	
	public TimeZoneRegistry(String id, TimeSource source)
	{
		super(id);
		if(source == null)
		{
			throw new NullPointerException();
		}
		this.timeSource = source;
		// The labels use each zone's offset at construction time, so they stay fixed even if
		// daylight saving begins or ends later.
		String[] ids = TimeZone.getAvailableIDs();
		this.zones = new ZoneInfo[ids.length];
		for(int i = 0; i < ids.length; i++)
		{
			ZoneInfo info = createZone(ids[i], TimeZone.getTimeZone(ids[i]));
			this.zones[i] = info;
		}
		this.userTime = new DateZone(GregorianCalendar.getInstance().getTime(), TimeZone.getDefault());
		addDependency((Identifiable) this.timeSource);
		setEditable(false);
	}
	
	public void setMode(int value)
	{	
		switch(value)
		{
		case 0:
		case 1:
		case 2:
		case 3:
			this.timeSourceType = value;
			break;
		default:
			throw new IllegalArgumentException("Unknown timesource = " + value);
		}
		setChanged(true);
	}

	public int getMode()
	{
		return this.timeSourceType;
	}

	public ZoneInfo[] getZones()
	{
		return this.zones;
	}

	public ZoneInfo getSelectedZone()
	{
		trace(".getCurrentTimeZone");
		ZoneInfo info = createZone(this.userTime.getTimeZone().getID(), this.userTime.getTimeZone());
		return info;
	}

	public DateZone getEffectiveTime()
	{
		// Mode 1 gives the current time in the calendar's default zone. Mode 3 returns the stored
		// userTime object itself. Modes 0 and 2 end with the current time in the default zone.
		switch(this.timeSourceType)
		{
		case 0:
		case 2:
			// - The source is queried, but the local time is returned below.
			this.timeSource.getDateZone();
			break;
		case 1:
		{
			ZoneInfo local = createZone(GregorianCalendar.getInstance().getTimeZone().getID(),
			    GregorianCalendar.getInstance().getTimeZone());
			return new DateZone(GregorianCalendar.getInstance().getTime(), local.getTimeZone());
		}
		case 3:
			return this.userTime;
		default:
			Assertions2.fail("Unknown timesource = " + this.timeSourceType);
			break;
		}

		return new DateZone(GregorianCalendar.getInstance().getTime(), 
		    TimeZone.getDefault());
	}

	public DateZone getDateZone()
	{
		trace(".getUserTimeAndDate");
		return this.userTime;
	}
	
	public void setDateZone(DateZone timeZone)
	{
		if(timeZone == null) throw new NullPointerException();
		this.userTime.setDate(timeZone.getDate());
		this.userTime.setTimeZone(timeZone.getTimeZone());
		trace(".setUserTimeAndDate");
		setChanged(true);
	}

	public boolean isSelectedNow()
	{
		return this.timeSourceType != 0;
	}

	public boolean isTimeServerAvailable()
	{
		return this.enabled;
	}

	public void setEnabled(boolean value)
	{
		this.enabled = value;
		setChanged(true);
	}
	
	public void initColumns()
	{
		this.timeSourceType = 0;
		setChanged(true);
	}
	
	public void onRefresh()
	{
		this.timeSourceType = 0;
		setChanged(true);
	}
	
	/**
	 * Formats a millisecond offset as a GMT label. For example, 19800000 gives 330 minutes and 5
	 * hours, so the label becomes (GMT+5: and the 30 minutes left after subtracting 300 close it
	 * as (GMT+5:30). An offset of 3600000 gives (GMT+1:00), and 0 gives (GMT).
	 */
	static String formatGmtOffset(int offset)
	{
		String ret = "(GMT";
		
		if(offset > 0)
		{
			ret = ret + "+";
		}
			
		if(offset == 0)
		{
			ret = ret + ")";
		}
		else
		{
			int minutes = offset / 60000;
			
			if (minutes < 0)
			{
				minutes *= -1;
			}
			
			int hours =  offset / 3600000;
			ret = ret + hours + ":";
			
			// The hours are appended before being made positive, so a negative offset keeps its
			// minus sign: -12600000 gives (GMT-3:30).
			if (hours < 0) 
			{
				hours *= -1;
			}
			
	        minutes -= hours * 60;
	        
	        if (minutes > 9)
	        {
	        	ret = ret + minutes + ")";
	        }
	        else if(minutes > 0 && minutes < 10)
	        {
	        	ret = ret + "0" + minutes  + ")";
	        }
	        else
	        {
	        	ret = ret + "00)";
	        }
		}
		
		return ret;
	}
	
	
	private ZoneInfo createZone(String id, TimeZone zone)
	{
		Calendar cal = Calendar.getInstance();
		cal.setTimeZone(zone);
		// Adds the daylight-saving offset in force at this moment to the standard offset.
		int offset = cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);
		String disp = formatGmtOffset(offset);
		ZoneInfo ret = new ZoneInfo(id, disp);
		
		return ret;
	}

	private void trace(String m)
	{
	}

}
