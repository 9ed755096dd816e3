/*
 * Exposes lower and upper limits as BigDecimal values for a settings object.
 */
package unnamed;

import java.math.BigDecimal;

public interface RangedValue extends BaseSettings, Identifiable
{
    public BigDecimal getMinLimit();

    public BigDecimal getMaxLimit();
}
