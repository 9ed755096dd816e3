package unnamed;

import java.util.TimeZone;

/**
 * A time zone as offered to the user: its id and the text shown for it.
 */
public class ZoneInfo
{
	private final String key;
	private final String offset;

	/**
	 * @param key the time zone id
	 * @param offset the GMT offset text, e.g. "(GMT+10:00)"
	 */
	public ZoneInfo(String key, String offset)
	{
		Assertions2.requireNonNull(key, offset);
		this.key = key;
		this.offset = offset;
	}

	/**
	 * @param text a time zone id if isKey, else the text of {@link #toString()}
	 */
	public ZoneInfo(String text, boolean isKey)
	{
		Assertions2.requireNonNull(text);
		int end = text.indexOf(") ");
		if (isKey || !text.startsWith("(GMT") || end < 0)
		{
			this.key = text;
			this.offset = "";
		}
		else
		{
			this.key = text.substring(end + 2);
			this.offset = text.substring(0, end + 1);
		}
	}

	public ZoneInfo(String text)
	{
		this(text, false);
	}

	public String getKey()
	{
		return this.key;
	}

	public String getTimeZoneId()
	{
		return this.key;
	}

	public TimeZone getTimeZone()
	{
		return TimeZone.getTimeZone(this.key);
	}

	/** The GMT offset text, as the settings model names its zones and the terminal's, e.g. "(GMT+5:30)". */
	public String getDisplayName()
	{
		return this.offset.length() > 0 ? this.offset
				: TimeZoneRegistry.formatGmtOffset(getTimeZone().getOffset(System.currentTimeMillis()));
	}

	public String toString()
	{
		return this.offset.length() == 0 ? this.key : this.offset + " " + this.key;
	}
}
