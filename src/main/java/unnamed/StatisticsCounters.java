/*
 * Plain holder for nine link counters and measurements, with value equality. isEmpty looks at only
 * four of the counters. Two static DecimalFormat instances, built once when the class loads, are
 * handed out by every instance for display.
 */
package unnamed;

import java.text.DecimalFormat;

/**
 * Holds statistics counters, with shared number formats and a check
 * for empty (all zero) counts.
 */
public class StatisticsCounters {

  /**
   * Shared by every instance and returned directly, so a change made by one caller affects all of
   * them.
   */
  private static DecimalFormat integerFormat = null;
  private static DecimalFormat scientificFormat = null;

  static {
    integerFormat = new DecimalFormat();
    // "#0" with no fraction digits prints whole numbers; 3.7 prints as "4" under DecimalFormat's
    // default half-even rounding.
    integerFormat.applyPattern("#0");
    integerFormat.setMaximumFractionDigits(0);
    integerFormat.setMinimumFractionDigits(0);

    scientificFormat = new DecimalFormat();
    // Two decimals in the mantissa: 12345 prints as "1.23E4".
    scientificFormat.applyPattern("0.00E0");
  }

  private long errorCount = 0;
  private double errorRate = 0;
  private long packetCount = 0;
  private double averageValue = 0;
  private long lostCount = 0;
  private double peakValue = 0;
  private long frameCount = 0;
  private long sequenceTotal = 0;
  private long timeoutCount = 0;

  public StatisticsCounters() {
  }

  public boolean isEmpty() {
    // Rate, average, peak, frame and timeout values are ignored here, so a record with only frames
    // counted is still empty.
    return getPacketCount() == 0 &&
           getLostCount() == 0 &&
           getErrorCount() == 0 &&
           getSequenceTotal() == 0;
  }

  public long getPacketCount() {
    return packetCount;
  }

  public void setPacketCount(final long packetCount) {
    this.packetCount = packetCount;
  }

  public double getAverageValue() {
    return averageValue;
  }

  public void setAverageValue(final double averageValue) {
    this.averageValue = averageValue;
  }

  public void setPeakValue(final double peakValue) {
    this.peakValue = peakValue;

  }

  public long getLostCount() {
    return lostCount;
  }

  public void setLostCount(final long lostCount) {
    this.lostCount = lostCount;
  }

  public double getPeakValue() {
    return peakValue;
  }

  public long getErrorCount() {
    return errorCount;
  }

  public void setErrorCount(final long errorCount) {
    this.errorCount = errorCount;
  }

  public double getErrorRate() {
    return errorRate;
  }

  public void setErrorRate(final double errorRate) {
    this.errorRate = errorRate;
  }

  public long getSequenceTotal() {
    return sequenceTotal;
  }

  public void setTimeoutCount(final long timeoutCount) {
    this.timeoutCount = timeoutCount;
  }

  public void setSequenceTotal(final long sequenceTotal) {
    this.sequenceTotal = sequenceTotal;
  }

  public long getFrameCount() {
    return frameCount;
  }

  public void setFrameCount(final long frameCount) {
    this.frameCount = frameCount;
  }

  public long getTimeoutCount() {
    return timeoutCount;
  }

  public DecimalFormat getIntegerFormat() {
    return integerFormat;
  }

  public DecimalFormat getScientificFormat() {
    return scientificFormat;
  }

  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof StatisticsCounters)) return false;

    final StatisticsCounters statistics = (StatisticsCounters)o;

    if (frameCount != statistics.frameCount) return false;
    if (errorCount != statistics.errorCount) return false;
    // Doubles are compared with !=, so 0.0 and -0.0 count as equal, and a NaN field makes two
    // distinct instances unequal.
    if (errorRate != statistics.errorRate) return false;
    if (timeoutCount != statistics.timeoutCount) return false;
    if (packetCount != statistics.packetCount) return false;
    if (averageValue != statistics.averageValue) return false;
    if (lostCount != statistics.lostCount) return false;
    if (peakValue != statistics.peakValue) return false;
    if (sequenceTotal != statistics.sequenceTotal) return false;

    return true;
  }

  public int hashCode() {
    int result;
    long temp;
    // Each long is folded by XORing its high and low halves, so 4294967297 (2^32+1) folds to 0.
    // Each later step multiplies by 29 and adds the next field. With only frameCount = 1, the
    // result is 1, then 29, then 841.
    result = (int)(errorCount ^ (errorCount >>> 32));
    // Mapping zero to 0L gives -0.0 and 0.0 the same hash, matching equals.
    temp = errorRate != 0.0d ? Double.doubleToLongBits(errorRate) : 0L;
    result = 29 * result + (int)(temp ^ (temp >>> 32));
    result = 29 * result + (int)(packetCount ^ (packetCount >>> 32));
    temp = averageValue != 0.0d ? Double.doubleToLongBits(averageValue) : 0L;
    result = 29 * result + (int)(temp ^ (temp >>> 32));
    result = 29 * result + (int)(lostCount ^ (lostCount >>> 32));
    temp = peakValue != 0.0d ? Double.doubleToLongBits(peakValue) : 0L;
    result = 29 * result + (int)(temp ^ (temp >>> 32));
    result = 29 * result + (int)(frameCount ^ (frameCount >>> 32));
    result = 29 * result + (int)(sequenceTotal ^ (sequenceTotal >>> 32));
    result = 29 * result + (int)(timeoutCount ^ (timeoutCount >>> 32));
    return result;
  }
}
