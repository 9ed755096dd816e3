/*
 * Holds a decimal value together with a minimum, a maximum, a resolution, a number of decimal
 * places and a flag that snaps the value to multiples of the resolution. Setting a value first
 * truncates it to the decimal places and then, if rounding is on, snaps it to the resolution.
 * Changing the resolution rescales both bounds to the new decimal places. The range check includes
 * both ends and runs only when asked, so a value outside the bounds can still be stored.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;

public abstract class BoundedValue {

	public void setValue(BigDecimal newValue) {
		// Example with 2 decimal places, resolution 0.5 and rounding on: 1.749 truncates to 1.74,
		// and 1.74 / 0.5 = 3.48 rounds to 3, so 1.5 is stored.
		value = roundToResolution(scaleTo(newValue));
	}

	public boolean isBelowMinimum(BigDecimal testValue) {
		return testValue.compareTo(minimum) < 0;
	}

	public boolean isAboveMaximum(BigDecimal testValue) {
		return testValue.compareTo(maximum) > 0;
	}

	public BigDecimal getValue() {
		return value;
	}

	public void setResolution(BigDecimal newResolution, int newDecimalPlaces) {
		if (newResolution.signum() <= 0)
			throw new IllegalArgumentException(
					"resolution must be greater than zero");
		if (newDecimalPlaces < 0)
			throw new IllegalArgumentException(
					"decimal places must be >= 0");
		decimalPlaces = newDecimalPlaces;
		resolution = newResolution;
		// Re-applies the bounds so they take the new decimal places; for example, a maximum of 10
		// becomes 10.00 at 2 places.
		setMaximum(getMaximum());
		setMinimum(getMinimum());
		if (isRounding())
			value = roundToResolution(value);
	}

	public BigDecimal getResolution() {
		return resolution;
	}

	public int getDecimalPlaces() {
		return decimalPlaces;
	}

	public void setMinimum(BigDecimal newMinimum) {
		// Mode 5 is BigDecimal.ROUND_HALF_DOWN, so at 1 place 0.25 becomes 0.2 and 0.26 becomes
		// 0.3.
		minimum = newMinimum.setScale(decimalPlaces, 5);
	}

	public BigDecimal getMinimum() {
		return minimum;
	}

	public void setMaximum(BigDecimal newMaximum) {
		maximum = newMaximum.setScale(decimalPlaces, 5);
	}

	public BigDecimal getMaximum() {
		return maximum;
	}

	public void setRounding(boolean on) {
		rounding = on;
		// Applies at once to the current value; turning rounding off leaves the value as it is.
		value = roundToResolution(value);
	}

	public boolean isRounding() {
		return rounding;
	}

	public void setLabel(String newLabel) {
		label = newLabel;
	}

	@Override
	public String toString() {
		String fieldList = (new StringBuffer())
				.append("value=")
				.append(getValue())
				.append(", ")
				.append("resolution=")
				.append(getResolution())
				.append(", ")
				.append("rounding active=")
				.append(isRounding())
				.append(", ")
				.append("decimal places=")
				.append(getDecimalPlaces())
				.append(", ")
				.append("min=")
				.append(getMinimum())
				.append(", ")
				.append("max=")
				.append(getMaximum())
				.append(", ")
				.toString();
		return (new StringBuffer()).append(getClass().getName()).append("[")
				.append(fieldList).append("]").toString();
	}

	public BigDecimal roundToResolution(BigDecimal v) {
		if (!isRounding())
			return v;
		// Rounds the quotient half-down to a whole number of resolution steps. With resolution
		// 0.5, 1.25 gives 2.5, which goes to 2, so the result is 1.0.
		BigDecimal quotient = v.divide(resolution, 0, 5);
		return quotient.multiply(resolution);
	}

	@Override
	public boolean equals(Object object) {
		if (this == object)
			return true;
		if (!(object instanceof RangedDecimal))
			return false;
		BoundedValue rn = (BoundedValue) object;
		if (decimalPlaces != rn.decimalPlaces)
			return false;
		if (rounding != rn.rounding)
			return false;
		if (maximum != null ? !maximum.equals(rn.maximum)
				: rn.maximum != null)
			return false;
		if (minimum != null ? !minimum.equals(rn.minimum)
				: rn.minimum != null)
			return false;
		if (resolution != null ? !resolution.equals(rn.resolution)
				: rn.resolution != null)
			return false;
		if (label != null ? !label.equals(rn.label)
				: rn.label != null)
			return false;
		return value != null ? value.equals(rn.value)
				: rn.value == null;
	}

	public BigDecimal scaleTo(BigDecimal input) {
		// Mode 1 is BigDecimal.ROUND_DOWN, so extra digits are cut rather than rounded: 1.999 at 2
		// places gives 1.99.
		return input.setScale(decimalPlaces, 1);
	}

	public boolean isValid() {
		return !isAboveMaximum(getValue())
				&& !isBelowMinimum(getValue());
	}

	public boolean isRangeValid() {
		return getMaximum().compareTo(getMinimum()) >= 0;
	}

	public void configure(BigDecimal newMinimum, BigDecimal newMaximum,
			BigDecimal newResolution, int newDecimalPlaces, boolean newRounding) {
		// The resolution is set first so the new minimum and maximum are scaled to the new decimal
		// places. Rounding is set last so the value is snapped with the new resolution.
		setResolution(newResolution, newDecimalPlaces);
		setMinimum(newMinimum);
		setMaximum(newMaximum);
		setRounding(newRounding);
	}

	private BigDecimal value;
	private BigDecimal resolution;
	private int decimalPlaces;
	private BigDecimal minimum;
	private BigDecimal maximum;
	private boolean rounding;
	private String label;

	/**
	 * Defaults are value 0, resolution 1, no decimal places, a range of 0 to 1, rounding off and
	 * an empty label.
	 */
	public BoundedValue() {
		value = new BigDecimal(BigInteger.valueOf(0L), 0);
		resolution = new BigDecimal(BigInteger.valueOf(1L), 0);
		decimalPlaces = 0;
		minimum = new BigDecimal(BigInteger.valueOf(0L), 0);
		maximum = new BigDecimal(BigInteger.valueOf(1L), 0);
		rounding = false;
		label = "";
	}

}
