package unnamed;

/**
 * The terminal's date/time settings as edited on the Date/Time page.
 * Modes: 0 leave unchanged, 1 synchronise with the computer, 2 time server, 3 entered by hand.
 */
public interface DateTimeSettings extends BaseSettings
{
	int getMode();

	void setMode(int mode);

	ZoneInfo[] getZones();

	ZoneInfo getSelectedZone();

	DateZone getDateZone();

	void setDateZone(DateZone dateZone);

	boolean isTimeServerAvailable();
}
