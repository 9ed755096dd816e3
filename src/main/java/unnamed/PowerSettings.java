/*
 * Contract for a power setting that implementations expose together with the AlarmListener
 * contract it extends. Levels, limits and steps are all BigDecimal values. Only four values can be
 * written: profile, minimum, threshold and offset. Everything else, such as nominal, maximum, gain
 * and floor, is read-only through this interface. Boolean queries report support, lock,
 * availability and read-only state.
 */
package unnamed;

import java.math.BigDecimal;

public interface PowerSettings
    extends AlarmListener
{

    public abstract boolean isSupported();

    public abstract TxPriority getProfile();

    public abstract void setProfile(TxPriority txpriority);

    public abstract TxPriority[] getProfiles();

    public abstract boolean isLocked();

    public abstract boolean isActive3();

    public abstract boolean isAvailable();

    public abstract boolean isReadOnly();

    public abstract BigDecimal getMinimum();

    public abstract void setMinimum(BigDecimal bigdecimal);

    public abstract BigDecimal getNominal();

    public abstract BigDecimal getMaximum();

    public abstract BigDecimal getThreshold();

    public abstract void setThreshold(BigDecimal bigdecimal);

    public abstract BigDecimal getOffset();

    public abstract BigDecimal getLimit();

    public abstract BigDecimal getRange();

    public abstract String getLabel();

    public abstract void setOffset(BigDecimal bigdecimal);

    public abstract BigDecimal getStep();

    public abstract BigDecimal[] getLevels();

    public abstract String getName3();

    public abstract BigDecimal getGain();

    public abstract BigDecimal getFloor();
}
