/*
 * Adds setters for the value and the maximum to the read-only DecimalRange view.
 */
package unnamed;

import java.math.BigDecimal;

public interface RangeWritable extends DecimalRange {

	public void setValue(BigDecimal value);

	public void setMaximum(BigDecimal decimal);
}
