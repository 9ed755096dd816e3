package unnamed;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * The TX power setting of a radio: the power, its resolution and range, and the mute state.
 */
public class PrimaryPower extends ModelNode implements DecimalSettable, DecimalSetting {
    private final Checkable2 presence;
    private final TxPowerCapabilities capabilities;
    private final DecimalFormat format = new DecimalFormat("0.0");
    private BigDecimal txPower;
    private BigDecimal resolution = new BigDecimal("0.5");
    private boolean muted;
    private boolean factoryMuted;

    public PrimaryPower(String name, Checkable2 presence, TxPowerCapabilities capabilities) {
        super(name);
        Assertions2.requireNonNull(presence, capabilities);
        this.presence = presence;
        this.capabilities = capabilities;
        addDependency(presence);
        addDependency(capabilities);
    }

    public boolean isSupported() {
        return presence.isChecked();
    }

    public boolean isAvailable() {
        return txPower != null;
    }

    public DecimalFormat getFormat() {
        return format;
    }

    public BigDecimal getTxPower() {
        return txPower;
    }

    public BigDecimal getMinTxPower() {
        return capabilities.getMinTxPower();
    }

    public BigDecimal getMaxTxPower() {
        return capabilities.getMaxTxPower();
    }

    public BigDecimal getResolution() {
        return resolution;
    }

    public void setValue(BigDecimal resolution, int scale) {
        if (resolution.signum() <= 0) {
            throw new IllegalArgumentException("TX power resolution must be positive: " + resolution);
        }
        this.resolution = resolution.setScale(scale, BigDecimal.ROUND_HALF_UP);
        format.setMinimumFractionDigits(scale);
        format.setMaximumFractionDigits(scale);
    }

    public void setTxPower(BigDecimal power) {
        if (power.compareTo(getMinTxPower()) < 0 || power.compareTo(getMaxTxPower()) > 0) {
            throw new IllegalArgumentException("TX power " + power + " is outside " + getMinTxPower() + " to "
                    + getMaxTxPower());
        }
        if (txPower == null || txPower.compareTo(power) != 0) {
            txPower = power;
            setChanged(true);
        }
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
        factoryMuted = muted;
        fireUpdate();
    }

    public boolean isFactoryMuted() {
        return factoryMuted;
    }

    public boolean isMuteRemoved() {
        return factoryMuted && !muted;
    }

    public void setMuteRemoved(boolean removed) {
        if (muted == removed) {
            muted = !removed;
            setChanged(true);
        }
    }
}
