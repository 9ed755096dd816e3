/*
 * Read-only view of a decimal value and its maximum, which is also an AlarmListener.
 */
package unnamed;

import java.math.BigDecimal;

public interface DecimalRange extends AlarmListener {

	public BigDecimal getValue();

	public BigDecimal getMaximum();

}
