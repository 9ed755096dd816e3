package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Formats dates in a given time zone.
 */
public final class DateFormatter {
    private DateFormatter() {
    }

    /**
     * @param localNames true for the computer's own language, false for the
     *                   English names the terminal uses
     */
    public static String format(Date date, String pattern, TimeZone zone, boolean localNames) {
        SimpleDateFormat format = new SimpleDateFormat(pattern,
                localNames ? Locale.getDefault() : Locale.ENGLISH);
        format.setTimeZone(zone);
        return format.format(date);
    }
}
