/*
 * A decimal held between a minimum and maximum, starting at the minimum, that rejects out-of-range
 * values and keeps bounds and value consistent when either bound moves.
 */
package unnamed;

import java.math.BigDecimal;

public class RangedDecimal extends BoundedValue
{
    public RangedDecimal(final BigDecimal minValue, final BigDecimal maxValue, final BigDecimal resolution,
            final int scale, final boolean rounding)
    {
        if (minValue.compareTo(maxValue) > 0)
            throw new IllegalArgumentException("minimum > maximum");

        super.setValue(minValue);
        configure(minValue, maxValue, resolution, scale, rounding);
    }

    public void setMinimum(BigDecimal value)
    {
        super.setMinimum(value);
        super.setMaximum(value.max(super.getMaximum()));
        // Example: with maximum 5 and value 3, setMinimum(4) keeps the maximum and lifts the value
        // to 4; setMinimum(7) lifts both to 7.
        super.setValue(value.max(super.getValue()));
    }

    public void setMaximum(BigDecimal value)
    {
        super.setMaximum(value);
        super.setMinimum(value.min(super.getMinimum()));
        super.setValue(value.min(super.getValue()));
    }

    public void setValue(BigDecimal newVal)
    {
        final BigDecimal oldVal = super.getValue();

        // Stored first and restored before either exception, so a rejected value leaves the
        // previous one in place.
        super.setValue(newVal);

        if (isAboveMaximum(newVal))
        {
            super.setValue(oldVal);
            throw new MaxExceededException("newValue = " + newVal + " Max = " + super.getMaximum());
        }
        else if (isBelowMinimum(newVal))
        {
            super.setValue(oldVal);
            throw new MinExceededException("newValue = " + newVal + " Min = " + super.getMinimum());
        }
    }

    public BigDecimal roundToResolution(BigDecimal bd)
    {
        if (!isRounding())
            return bd;
        
        // Example: with resolution 0.5, 1.3 is 2.6 steps, rounded to 3, giving 1.5; 1.25 is 2.5
        // steps, rounded half down to 2, giving 1.0; the result is then clamped to the bounds.
        return bd.divide(getResolution(), 0, BigDecimal.ROUND_HALF_DOWN).multiply(getResolution()).min(
                getMaximum()).max(getMinimum());
    }
}
