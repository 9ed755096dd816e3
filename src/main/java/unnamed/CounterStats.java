/*
 * Stores traffic counters for events, errors, skips, bytes and samples, plus a timeout, as plain
 * mutable longs, and derives event and error ratios per byte using BigDecimal division truncated
 * to seven decimals. Three DecimalFormat instances are built once in a static block and shared by
 * every instance through the getters. Setters do no validation, so negative counts are stored as
 * given.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;

public abstract class CounterStats
{
    private static DecimalFormat integerFormat = null;
    private static DecimalFormat scientificFormat = null;
    private static DecimalFormat exponentFormat = null;
    /**
     * Equals 0.0000001 (unscaled 1, scale 7); both operands of each ratio are multiplied by it,
     * which cancels in the division and leaves the quotient unchanged.
     */
    private final static BigDecimal tinyValue;

    private long timeout = 0;

    private long eventCount = 0;

    private long errorCount = 0;

    private long skipCount = 0;

    private long byteCount = 0;

    private long sampleCount = 0;

    static
    {
        tinyValue = new BigDecimal(BigInteger.valueOf(1), 7);
        integerFormat = new DecimalFormat();
        // Prints whole numbers only, with DecimalFormat's default half-even rounding, so 2.5
        // formats as "2" and 3.5 as "4".
        integerFormat.applyPattern("#0");
        integerFormat.setMaximumFractionDigits(0);
        integerFormat.setMinimumFractionDigits(0);
        scientificFormat = new DecimalFormat();
        // Two fraction digits in scientific notation, so 12345 formats as "1.23E4".
        scientificFormat.applyPattern("0.00E0");
        exponentFormat = new DecimalFormat();
        exponentFormat.applyPattern("0.00E0");
    }

    public long getEventCount()
    {
        return eventCount;
    }

    public void setEventCount(long count)
    {
        eventCount = count;
    }

    public double getEventRatio()
    {
        double result;

        // A byte count of zero or below returns positive infinity instead of dividing by zero.
        if (getByteCount() > 0)
        {
            BigDecimal events = new BigDecimal(BigInteger.valueOf(getEventCount()), 0).multiply(tinyValue);

            BigDecimal bytes = new BigDecimal(BigInteger.valueOf(getByteCount()), 0).multiply(tinyValue);

            // ROUND_DOWN truncates to seven decimals: 1 event over 3 bytes gives 0.3333333, and 5
            // over 2 gives 2.5.
            result = events.divide(bytes, 7, BigDecimal.ROUND_DOWN).doubleValue();
        }
        else
        {
            result = Double.POSITIVE_INFINITY;
        }
        return result;
    }

    public long getErrorCount()
    {
        return errorCount;
    }

    public void setErrorCount(long value)
    {
        errorCount = value;
    }

    public double getErrorRatio()
    {
        double errorRatio;

        if (getByteCount() > 0)
        {
            BigDecimal errors = new BigDecimal(BigInteger.valueOf(getErrorCount()), 0).multiply(tinyValue);

            BigDecimal bytes = new BigDecimal(BigInteger.valueOf(getByteCount()), 0).multiply(tinyValue);

            errorRatio = errors.divide(bytes, 7, BigDecimal.ROUND_DOWN).doubleValue();
        }
        else
        {
            errorRatio = Double.POSITIVE_INFINITY;
        }
        return errorRatio;
    }

    public long getSampleCount()
    {
        return sampleCount;
    }

    public void setSampleCount(long value)
    {
        sampleCount = value;
    }

    public long getByteCount()
    {
        return byteCount;
    }

    public void setByteCount(long value)
    {
        byteCount = value;
    }

    public long getTotal()
    {
        // Only bytes and samples are summed; events, errors and skips are not part of the total.
        return getByteCount() + getSampleCount();
    }

    public long getTimeout()
    {
        return timeout;
    }

    public void setTimeout(long value)
    {
        timeout = value;
    }

    public long getSkipCount()
    {
        return skipCount;
    }

    public void setSkipCount(long value)
    {
        skipCount = value;
    }

    public DecimalFormat getIntegerFormat()
    {
        return integerFormat;
    }

    public DecimalFormat getScientificFormat()
    {
        return scientificFormat;
    }

    public DecimalFormat getExponentFormat()
    {
        return exponentFormat;
    }
}
