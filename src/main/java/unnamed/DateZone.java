/*
 * Couples a Date with the TimeZone it is read in, and builds a GregorianCalendar from the pair;
 * equality and hashing use the date's toString text with the zone, and clone copies both fields.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Pairs a Date with the TimeZone in which it is to be interpreted.
 */
public class DateZone implements Cloneable {
    private Date date;
    private TimeZone timeZone;

    public DateZone(Date date, TimeZone timeZone) {
        // Both fields are dereferenced by equals, hashCode and toCalendar, so nulls are refused
        // here.
        if ((date == null) || (timeZone == null)) {
            throw new NullPointerException();
        }

        this.date = date;
        this.timeZone = timeZone;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public TimeZone getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(TimeZone timeZone) {
        this.timeZone = timeZone;
    }

    public Calendar toCalendar() {
        Calendar calendar = new GregorianCalendar(timeZone);
        calendar.setTime(date);

        return calendar;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof DateZone)) {
            return false;
        }

        final DateZone dateZone = (DateZone) o;

        // Date.toString has whole-second precision, so two dates within the same second count as
        // equal.
        if (!date.toString().equals(dateZone.date.toString())) {
            return false;
        }

        if (!timeZone.equals(dateZone.timeZone)) {
            return false;
        }

        return true;
    }

    public int hashCode() {
        int code = date.toString().hashCode();
        // Uses the same date text and zone as equals, so equal objects hash alike.
        code = (29 * code) + timeZone.hashCode();

        return code;
    }

    public Object clone() {
        try {
            DateZone clone = (DateZone) super.clone();
            // Copies the mutable Date and TimeZone so that changing one object's fields leaves the
            // other unaffected.
            clone.date = (Date) date.clone();
            clone.timeZone = (TimeZone) timeZone.clone();

            return clone;
        } catch (CloneNotSupportedException e) {
            // Not reached, since the class implements Cloneable.
            return null;
        }
    }
}
