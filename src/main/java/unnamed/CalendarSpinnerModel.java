package unnamed;

import java.util.Calendar;
import java.util.Date;

import javax.swing.SpinnerDateModel;

/**
 * Spinner model that spins the date of a date and time zone value.
 */

public class CalendarSpinnerModel extends SpinnerDateModel
{

	/**
	 * Radio date time data value.
	 */
	private DateZone radioDateTime;

	/**
	 * Construct a new calendar spinner model with the specfied Radio date time.
	 * @param radioDateTime the datetime that provides the value
	 * of this model.
	 */
	public CalendarSpinnerModel(DateZone radioDateTime)
	{
		super();
		if(radioDateTime == null)
		{
			throw new IllegalArgumentException("radioDateTime is null");
		}
		// Copies the given value, so setValue changes this model's own DateZone and not the
		// caller's object.
		this.radioDateTime = new DateZone(radioDateTime.getDate(),radioDateTime.getTimeZone());
	}

	/**
	 * Gets the next date in the sequence for the value.
	 * @return Date of the next value.
	 */
	public Object getNextValue()
	{
		// Steps in the value's own time zone, so a one-day step follows that zone's calendar, not
		// the default zone's.
		Calendar cal = Calendar.getInstance(radioDateTime.getTimeZone());
		cal.setTime(radioDateTime.getDate());
		cal.add(super.getCalendarField(), 1);
		Date nextDate = cal.getTime();
		// Returns null when the step would go past the end bound, which tells the spinner there is
		// no next value.
		return super.getEnd() == null || super.getEnd().compareTo(nextDate) >= 0 ? nextDate : null;
	}

	/**
	 * Gets the previous date in the sequence for the value.
	 * @return Date of the previous value.
	 */
	public Object getPreviousValue()
	{
		Calendar cal = Calendar.getInstance(radioDateTime.getTimeZone());
		cal.setTime(radioDateTime.getDate());
		cal.add(super.getCalendarField(), -1);
		Date nextDate = cal.getTime();
		// Returns null when the step would go before the start bound; a null start means there is
		// no lower limit.
		return super.getStart() == null || super.getStart().compareTo(nextDate) <= 0 ? nextDate : null;
	}

	/**
	 * Returns the value for this model.
	 * @return the value of radio date time for this model.
	 */
	public Object getValue()
	{
		return radioDateTime.getDate();
	}

	/**
	 * Sets the value of this model to the one provided.
	 * @param value to set.
	 */
	public void setValue(Object value)
	{
		// Only Date values are accepted; anything else, including null, is rejected.
		if(radioDateTime == null || !(value instanceof Date))
		{
			throw new IllegalArgumentException("null value");
		}
		if(!radioDateTime.equals(value))
		{
			radioDateTime.setDate((Date) value);
			fireStateChanged();
		}
	}
}
