/*
 * Performance sensor that polls one octet-string column through a DelayedLoader, parses seven
 * counters from it and keeps their change since a baseline sample. Each reply runs applyValues,
 * then parseCounters, then resume and update notification, so listeners read the new delta. Each
 * monitor getter returns one field of that delta. The lifecycle callbacks pass through to the
 * poller.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;

public class PerformanceCounters extends AbstractSensor implements ByteMonitor, RealValueMonitor, BitsMonitor, RatioMonitor, RateMonitor, PercentMonitor, LongMonitor, CounterMonitor, TimeMonitor, PowerMonitor, ConfigurableHolder {
    /**
     * True until the first sample is parsed; onRefresh sets it again, so the next sample becomes a
     * new baseline.
     */
    private boolean firstSample = true;
    private CounterSet baseline = new CounterSet();
    private CounterSet current = new CounterSet();
    private CounterSet delta = new CounterSet();
    /**
     * The pattern 0.00E0 gives two decimals in scientific form; for example, 12345 becomes 1.23E4.
     */
    private final DecimalFormat decimalFormat = new DecimalFormat();
    private DelayedLoader poller = null;

    public PerformanceCounters(Clock clock, Provider provider) {
        this.poller = new DelayedLoader(this, clock, provider);
        this.decimalFormat.applyPattern("0.00E0");
    }

    public DecimalFormat getDisplayFormat() {
        return this.decimalFormat;
    }

    public DecimalFormat getFormat() {
        return this.delta.getFormat();
    }

    /**
     * Getter names do not match the delta fields they read: this one returns the total-error
     * count, getBits the total bytes, and getTime the raw count.
     */
    public long getByteCount() {
        return this.delta.getTotalErrors();
    }

    public double getRealValue() {
        return this.delta.getAverageRate();
    }

    public long getBits() {
        return this.delta.getTotalBytes();
    }

    public double getRatio() {
        return this.delta.getRatio();
    }

    public long getCurrentRate() {
        return this.delta.getPeakCount();
    }

    public long getPercent() {
        return this.delta.getDroppedCount();
    }

    public long getLongValue() {
        return this.delta.getRetryCount();
    }

    public long getCount() {
        return this.delta.getTimeouts();
    }

    public long getTime() {
        return this.delta.getRawCount();
    }

    public double getPower() {
        return this.delta.getPercent();
    }

    /**
     * The argument is ignored; the poller gets its value from getRate instead.
     */
    public void onRateChanged(int i) {
        this.poller.setRetryCount(getRate());
    }

    public void onRefresh() {
        this.firstSample = true;
    }

    public void onRunningChanged(boolean z) {
        this.poller.setRunning(z);
    }

    public void onStart() {
        this.poller.start();
    }

    public void onStop() {
        this.poller.stop();
    }

    public void addColumnsTo(ColumnSink sink) {
        sink.add(new OctetStringValue(this.poller.getIdentity(), 189, 1));
    }

    // Reads 4-byte counters at fixed offsets; the first sample becomes the baseline.
    private void parseCounters(byte[] bArr) {
        // The last read ends at byte 50, so data shorter than 51 bytes fails in arraycopy.
        byte[] bArr2 = new byte[4];
        try {
            System.arraycopy(bArr, 0, bArr2, 0, 4);
            long bytesToLong = TimeCodec.bytesToLong(bArr2);
            System.arraycopy(bArr, 4, bArr2, 0, 4);
            long bytesToLong2 = TimeCodec.bytesToLong(bArr2);
            System.arraycopy(bArr, 12, bArr2, 0, 4);
            long bytesToLong3 = TimeCodec.bytesToLong(bArr2);
            System.arraycopy(bArr, 20, bArr2, 0, 4);
            long bytesToLong4 = TimeCodec.bytesToLong(bArr2);
            System.arraycopy(bArr, 28, bArr2, 0, 4);
            long bytesToLong5 = TimeCodec.bytesToLong(bArr2);
            System.arraycopy(bArr, 32, bArr2, 0, 4);
            long bytesToLong6 = TimeCodec.bytesToLong(bArr2);
            System.arraycopy(bArr, 47, bArr2, 0, 4);
            long bytesToLong7 = TimeCodec.bytesToLong(bArr2);
            // Scale 2 puts the decimal point two digits in, so raw 12345 becomes 123.45.
            BigDecimal bigDecimal = new BigDecimal(BigInteger.valueOf(bytesToLong7), 2);
            if (this.firstSample) {
                this.baseline.setCounterAt0(bytesToLong);
                this.baseline.setCounterAt4(bytesToLong2);
                this.baseline.setCounterAt12(bytesToLong3);
                this.baseline.setCounterAt20(bytesToLong4);
                this.baseline.setCounterAt28(bytesToLong5);
                this.baseline.setCounterAt32(bytesToLong6);
                this.baseline.setDecimalAt47(bigDecimal);
                this.firstSample = false;
            }
            this.current.setCounterAt0(bytesToLong);
            this.current.setCounterAt4(bytesToLong2);
            this.current.setCounterAt12(bytesToLong3);
            this.current.setCounterAt20(bytesToLong4);
            this.current.setCounterAt28(bytesToLong5);
            this.current.setCounterAt32(bytesToLong6);
            this.current.setDecimalAt47(bigDecimal);
            // The delta is rebuilt from current and baseline on every sample.
            this.delta = this.current.minus(this.baseline);
        } catch (Exception e) {
            e.printStackTrace(System.out);
            throw new IllegalArgumentException();
        }
    }

    public void applyValues(Object[] objArr) {
        parseCounters(((OctetStringValue) objArr[0]).getData());
        resumeNow();
        fireUpdate();
    }

    public void addOptionalColumns(ColumnSink sink) {
    }
}
