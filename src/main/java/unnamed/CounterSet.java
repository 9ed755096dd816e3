package unnamed;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * The G.826 counters of the packed performance data: errored blocks, errored
 * seconds, severely errored seconds, background block errors, available and
 * unavailable seconds, and the background block error ratio.
 */
public class CounterSet {

    private long erroredBlocks = 0;
    private long erroredSeconds = 0;
    private long severelyErroredSeconds = 0;
    private long backgroundBlockErrors = 0;
    private long availableSeconds = 0;
    private long unavailableSeconds = 0;
    private BigDecimal blockErrorRatio = BigDecimal.ZERO;
    private final DecimalFormat format = new DecimalFormat("#0");

    public void setCounterAt0(long value) {
        erroredBlocks = value;
    }

    public void setCounterAt4(long value) {
        erroredSeconds = value;
    }

    public void setCounterAt12(long value) {
        severelyErroredSeconds = value;
    }

    public void setCounterAt20(long value) {
        backgroundBlockErrors = value;
    }

    public void setCounterAt28(long value) {
        availableSeconds = value;
    }

    public void setCounterAt32(long value) {
        unavailableSeconds = value;
    }

    public void setDecimalAt47(BigDecimal value) {
        blockErrorRatio = value;
    }

    /** The counts since the given baseline; the ratio is the current one. */
    public CounterSet minus(CounterSet base) {
        CounterSet ret = new CounterSet();
        ret.erroredBlocks = erroredBlocks - base.erroredBlocks;
        ret.erroredSeconds = erroredSeconds - base.erroredSeconds;
        ret.severelyErroredSeconds = severelyErroredSeconds - base.severelyErroredSeconds;
        ret.backgroundBlockErrors = backgroundBlockErrors - base.backgroundBlockErrors;
        ret.availableSeconds = availableSeconds - base.availableSeconds;
        ret.unavailableSeconds = unavailableSeconds - base.unavailableSeconds;
        ret.blockErrorRatio = blockErrorRatio;
        return ret;
    }

    public DecimalFormat getFormat() {
        return format;
    }

    public long getTotalErrors() {
        return erroredSeconds;
    }

    public long getTotalBytes() {
        return erroredBlocks;
    }

    public long getPeakCount() {
        return severelyErroredSeconds;
    }

    public long getDroppedCount() {
        return backgroundBlockErrors;
    }

    public long getRetryCount() {
        return availableSeconds;
    }

    public long getTimeouts() {
        return unavailableSeconds;
    }

    /** Elapsed seconds: available and unavailable. */
    public long getRawCount() {
        return availableSeconds + unavailableSeconds;
    }

    /** Errored seconds ratio. */
    public double getAverageRate() {
        return availableSeconds == 0 ? 0.0 : erroredSeconds / (double) availableSeconds;
    }

    /** Severely errored seconds ratio. */
    public double getRatio() {
        return availableSeconds == 0 ? 0.0 : severelyErroredSeconds / (double) availableSeconds;
    }

    /** Background block error ratio. */
    public double getPercent() {
        return blockErrorRatio.doubleValue();
    }
}
