package unnamed;

import java.math.BigDecimal;

/**
 * A gateway object which allows configuration of thresholds.
 *
 */
public interface ThresholdControl {
    public void reset12();
    public void setThreshold(TxPriority priority, BigDecimal delta);
    public boolean isEnabled();
}
