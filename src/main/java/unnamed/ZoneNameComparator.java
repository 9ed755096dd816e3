package unnamed;

import java.util.Comparator;

/**
 * Orders time zone ids by the name shown for them, then by id.
 */
class ZoneNameComparator implements Comparator
{
	ZoneNameComparator(DateTimeConfigPanel panel)
	{
	}

	public int compare(Object a, Object b)
	{
		String nameA = new ZoneInfo((String) a, true).getDisplayName();
		String nameB = new ZoneInfo((String) b, true).getDisplayName();
		int result = nameA.compareTo(nameB);
		return result != 0 ? result : ((String) a).compareTo((String) b);
	}
}
