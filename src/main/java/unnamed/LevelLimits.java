package unnamed;

import java.math.BigDecimal;

/**
 * Provides access to thresholds.
 */
public interface LevelLimits {
    /**
     * Built from strings, these constants keep scale 1. As a result, equals treats -25.0 and -25
     * as different, while compareTo treats them as equal.
     */
    public static final BigDecimal LOW_LIMIT = new BigDecimal("-25.0");
    public static final BigDecimal HIGH_LIMIT = new BigDecimal("35.0");

    /**
     * Notification that the user decided to reset to defaults.
     */
    public void reset();

    /**
     * Notification that a particular level threshold setting was
     * modified.
     *
     * @param level
     * @param low
     * @param high
     */
    public void setRange(LicenseLevel level, BigDecimal low, BigDecimal high);

    /**
     * @return <code>true</code> if the settings are valid.
     */
    public boolean isValid();
}
