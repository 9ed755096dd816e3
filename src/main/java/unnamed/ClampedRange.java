package unnamed;

import java.text.DecimalFormat;

/**
 * A value pair clamped into minimum..maximum and a limit pair clamped into lower..upper, plus an
 * unclamped mean and deviation.
 */
public class ClampedRange implements Range, Visualizable
{
	/**
	 * One DecimalFormat is shared by every instance and returned as is, so a change made through
	 * getFormat applies to all. The pattern "#0.#" gives at most one fraction digit: 3.14 prints
	 * as "3.1", 3.0 as "3".
	 */
	private static DecimalFormat FORMAT = new DecimalFormat();

	static
	{
		FORMAT.applyPattern("#0.#");
		FORMAT.setMaximumFractionDigits(1);
	}

	private		double	value		=	0.0;
	private		double	upperValue	=	0.0;
	private		double	minimum		=  	0.0;
	private		double	maximum		=  	0.0;
	private		double	mean		=	0.0;
	private		double	lowerLimit	=	0.0;
	private		double	upperLimit	=	0.0;
	private		double	lower		=	0.0;
	private		double	upper		=	0.0;
	private		double	deviation	=	0.0;

	/**
	 * Leaves every field at zero. combine uses it and then sets the fields directly.
	 */
	public ClampedRange()
	{
			// - Default.
	}

	public ClampedRange(final double value,
						final double upperValue,
						final double minimum,
						final double maximum,
						final double mean,
						final double lowerLimit,
						final double upperLimit,
						final double lower,
						final double upper,
						final double deviation )
	{
		// The clamps below assume minimum <= maximum.
		Assertions2.check(minimum <= maximum);

		// - Clip the specified values to ensure they don't exceed the specified
		//   range.
		final double clipp = Math.min(maximum, Math.max(minimum, value)     );
		// Example: with minimum 0 and maximum 10, a value of 12 becomes 10 and an upper value of
		// -3 becomes 0.
		final double clipu = Math.max(minimum, Math.min(maximum, upperValue));
		Assertions2.check((clipp >= minimum) && (clipp <= maximum));
		Assertions2.check((clipu >= minimum) && (clipu <= maximum));

		this.value      = clipp;
		this.upperValue = clipu;

		// - Cache the specified values.
		this.minimum    = minimum;
		this.maximum    = maximum;
		this.mean       = mean;

		// - Clip the limit values.
		Assertions2.check(lower <= upper);
		// Limits are clamped into lower..upper, not into minimum..maximum.
		final double lowerClip = Math.min(upper, Math.max(lower, lowerLimit));
		final double upperClip = Math.max(lower, Math.min(upper, upperLimit));

		// - Cache the limit values.
		this.lowerLimit = lowerClip;
		this.upperLimit = upperClip;
		this.lower      = lower;
		this.upper      = upper;

		// - Insert deviation.
		this.deviation  = deviation;
	}

	/**
	 * Combines an array of ranges. Mean and deviation are averaged, the value
	 * and the lower limit take the minimum, the upper value and the upper limit
	 * take the maximum. Minimum, maximum, lower and upper are taken from the
	 * first range.
	 * @param values
	 * @return The combined range value
	 */
	public Range combine(final Range[] values)
	{
		// Every element must be a ClampedRange, or the casts below throw. An empty array gives
		// null, and a single element is returned as the same instance.
		final int count = values.length;

		if(count < 1)
		{
			return null;
		}
		if(count < 2)
		{
			return values[0];
		}

		// - Allocate return value.
		final ClampedRange ret = new ClampedRange();

		// - Get first value and cache the fields.
		final ClampedRange first = (ClampedRange)values[0];
		double mean          = first.getMean();
		double deviation     = first.getDeviation();
		double upperValue    = first.getUpperValue();
		double upperLimit    = first.getUpperLimit();
		double value         = first.getValue();
		double lowerLimit    = first.getLowerLimit();
		ret.maximum          = first.getMaximum();
		ret.minimum          = first.getMinimum();
		ret.upper			 = first.getUpper();
		ret.lower            = first.getLower();

		// - Run through the array of values.
		for(int i = 1; i < count; i++)
		{
			// - Get a value and aggregate the cached fields.
			final ClampedRange val = (ClampedRange)values[i];
			mean          += val.getMean();
			deviation     += val.getDeviation();
			upperValue     = Math.max(upperValue , val.getUpperValue());
			upperLimit     = Math.max(upperLimit , val.getUpperLimit());
			value          = Math.min(value      , val.getValue());
			lowerLimit     = Math.min(lowerLimit , val.getLowerLimit());
		}

		// - Compute the mean value.
		mean /= count;
		// Plain averages: means 2 and 4 give 3, and deviations are averaged the same way.
		deviation /= count;

		// - Assign the fields in the return value.
		ret.mean        = mean;
		ret.deviation = deviation;
		ret.value       = value;
		ret.lowerLimit  = lowerLimit;
		ret.upperValue  = upperValue;
		ret.upperLimit  = upperLimit;

		// - Return.
		return ret;
	}

	/** {@inheritDoc} */
	@Override
	public double getValue()
	{
		return this.value;
	}

	/** {@inheritDoc} */
	@Override
	public double getUpperValue()
	{
		return this.upperValue;
	}

	/** {@inheritDoc} */
	@Override
	public double getMinimum()
	{
		return this.minimum;
	}

	/** {@inheritDoc} */
	@Override
	public double getMaximum()
	{
		return this.maximum;
	}

	/** {@inheritDoc} */
	@Override
	public double getNormalizedValue()
	{
		// Example: value 5 in 0..10 gives 0.5. When minimum equals maximum this is 0/0 and yields
		// NaN.
		return (this.value - this.minimum) / (this.maximum - this.minimum);
	}

	/** {@inheritDoc} */
	@Override
	public double getNormalizedUpperValue()
	{
		return (this.upperValue - this.minimum) / (this.maximum - this.minimum);
	}

	/** {@inheritDoc} */
	@Override
	public double getMean()
	{
		return this.mean;
	}

	/** {@inheritDoc} */
	@Override
	public double getLowerLimit()
	{
		return this.lowerLimit;
	}

	/** {@inheritDoc} */
	@Override
	public double getUpperLimit()
	{
		return this.upperLimit;
	}

	/** {@inheritDoc} */
	@Override
	public double getLower()
	{
		return this.lower;
	}

	/** {@inheritDoc} */
	@Override
	public double getUpper()
	{
		return this.upper;
	}

	/**
	 * @return The deviation in the range.
	 */
	@Override
	public double getDeviation()
	{
		return this.deviation;
	}

	@Override
	public DecimalFormat getFormat()
	{
		return FORMAT;
	}
}
