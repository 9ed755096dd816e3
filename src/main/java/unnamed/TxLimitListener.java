package unnamed;

import java.math.BigDecimal;

public interface TxLimitListener {
    boolean hasRange();

    boolean isLocked();

    void clearBands();

    void setThresholds(TxPriority band, BigDecimal center, BigDecimal bandwidth);

    void setThresholdRange(TxPriority band, BigDecimal lowEdge, BigDecimal highEdge, BigDecimal lowCutoff, BigDecimal highCutoff);
}
