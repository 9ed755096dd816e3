/*
 * Holds a decimal value and a maximum. A writer such as RangeSetting fills them through setValue
 * and setMaximum, and readers take them through getValue and getMaximum. Readiness is recomputed
 * only in onPrepare: it is true when the checkable dependency is both active and checked. The
 * getters assert that readiness, so they are meant to be read after preparation. Each setter
 * stores the absolute value and then fires an update.
 */
package unnamed;

import java.math.BigDecimal;

public class DecimalRangeModel extends ModelNode implements DecimalRange, RangeWritable {
	private final Checkable2 checkable;
	private boolean ready = false;
	/**
	 * These starting values stay in place until setValue or setMaximum replaces them.
	 */
	private BigDecimal value = new BigDecimal("200");
	private BigDecimal maximum = new BigDecimal("400");

	public DecimalRangeModel(final String string, final Checkable2 checkable) {
		super(string);
		Assertions2.requireNonNull(checkable);
		this.checkable = checkable;
		addDependency(this.checkable);
	}

	public boolean isReady() {
		return ready;
	}

	public BigDecimal getValue() {
		requireReady();
		return value;
	}

	public BigDecimal getMaximum() {
		requireReady();
		return maximum;
	}

	public void setValue(final BigDecimal value) {
		Assertions2.requireNonNull(value);
		// Negative input is stored as its magnitude, so -5 becomes 5; nothing compares the value
		// against the maximum.
		this.value = value.abs();
		fireUpdate();
	}

	public void setMaximum(final BigDecimal maximum) {
		Assertions2.requireNonNull(maximum);
		this.maximum = maximum.abs();
		fireUpdate();
	}

	/**
	 * Refreshing is allowed only when the last onPrepare found the dependency both active and
	 * checked.
	 */
	public boolean isRefreshable() {
		return ready;
	}

	public void onPrepare() {
		// Readiness is refreshed before delegating to the superclass preparation.
		updateReady();
		super.onPrepare();
	}

	private void updateReady() {
		ready = checkable.isActive() && checkable.isChecked();
	}

	private void requireReady() {
		// This is only a Java assertion, so with assertions disabled the getters return the stored
		// values whatever the readiness.
		assert isReady();
	}

}
