package unnamed;

/**
 * Provides the terminal's current date and time.
 */
public interface TimeSource
{
	boolean hasDateZone();

	DateZone getDateZone();
}
