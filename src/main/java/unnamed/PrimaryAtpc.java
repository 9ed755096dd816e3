package unnamed;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * The ATPC setting of a radio: on/off, the target fade margin and the lowest and highest TX power ATPC may use.
 */
public class PrimaryAtpc extends ModelNode implements DecimalParameter {
    private static final BigDecimal FADE_MARGIN_MIN = new BigDecimal("0.0");
    private static final BigDecimal FADE_MARGIN_MAX = new BigDecimal("40.0");
    private static final BigDecimal FADE_MARGIN_STEP = new BigDecimal("1.0");

    private final Checkable2 presence;
    private final PrimaryPower power;
    private final DecimalFormat format = new DecimalFormat("0.0");
    private boolean enabled;
    private BigDecimal fadeMargin = FADE_MARGIN_MIN;
    private BigDecimal minTxPower;
    private BigDecimal maxTxPower;

    public PrimaryAtpc(String name, Checkable2 presence, PrimaryPower power) {
        super(name);
        Assertions2.requireNonNull(presence, power);
        this.presence = presence;
        this.power = power;
        addDependency(presence);
        addDependency(power);
    }

    public boolean isSupported() {
        return presence.isChecked();
    }

    public boolean isAvailable() {
        return power.isAvailable();
    }

    public boolean isFlagSet() {
        return enabled;
    }

    public void setFlag(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            setChanged(true);
        }
    }

    public DecimalFormat getFormat() {
        return format;
    }

    public DecimalFormat getSecondFormat() {
        return power.getFormat();
    }

    public BigDecimal getMin() {
        return FADE_MARGIN_MIN;
    }

    public BigDecimal getMax() {
        return FADE_MARGIN_MAX;
    }

    public BigDecimal getAverage() {
        return FADE_MARGIN_STEP;
    }

    public BigDecimal getMid() {
        return fadeMargin;
    }

    public void setValue(BigDecimal margin) {
        checkRange("Target fade margin", margin, FADE_MARGIN_MIN, FADE_MARGIN_MAX);
        if (fadeMargin == null || fadeMargin.compareTo(margin) != 0) {
            fadeMargin = margin;
            setChanged(true);
        }
    }

    public BigDecimal getFlagValue() {
        return power.getResolution();
    }

    public BigDecimal getBase() {
        return minTxPower == null ? power.getMinTxPower() : minTxPower;
    }

    public BigDecimal getFallback() {
        return power.getMinTxPower();
    }

    public BigDecimal getSecond() {
        return power.getMaxTxPower();
    }

    public void setBase(BigDecimal txPower) {
        checkRange("ATPC minimum TX power", txPower, power.getMinTxPower(), getLimit());
        if (minTxPower == null || minTxPower.compareTo(txPower) != 0) {
            minTxPower = txPower;
            setChanged(true);
        }
    }

    public BigDecimal getLimit() {
        return maxTxPower == null ? power.getMaxTxPower() : maxTxPower;
    }

    public BigDecimal getSetpoint() {
        return power.getMinTxPower();
    }

    public BigDecimal getRange() {
        return power.getMaxTxPower();
    }

    public void setLimit(BigDecimal txPower) {
        checkRange("ATPC maximum TX power", txPower, getBase(), power.getMaxTxPower());
        if (maxTxPower == null || maxTxPower.compareTo(txPower) != 0) {
            maxTxPower = txPower;
            setChanged(true);
        }
    }

    private static void checkRange(String what, BigDecimal value, BigDecimal min, BigDecimal max) {
        if (value.compareTo(min) < 0 || value.compareTo(max) > 0) {
            throw new IllegalArgumentException(what + " " + value + " is outside " + min + " to " + max);
        }
    }
}
