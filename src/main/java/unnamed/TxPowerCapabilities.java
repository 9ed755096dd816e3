package unnamed;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class TxPowerCapabilities extends ModelNode implements LevelLimits {
    private final CapacityModulationSettings modem;
    private final Map ranges = new HashMap();

    public TxPowerCapabilities(String name, CapacityModulationSettings modem, ThresholdStatus version, Checkable2 presence) {
        super(name);
        Assertions2.requireNonNull(modem, version, presence);
        this.modem = modem;
        addDependency(modem);
        addDependency(version);
        addDependency(presence);
    }

    public synchronized void reset() {
        ranges.clear();
    }

    public void setRange(LicenseLevel level, BigDecimal low, BigDecimal high) {
        Assertions2.requireNonNull(level, low, high);
        synchronized (this) {
            ranges.put(level, new BigDecimal[] {low, high});
        }
        setChanged(true);
    }

    public synchronized boolean isValid() {
        return !ranges.isEmpty();
    }

    public BigDecimal getMinTxPower() {
        return rangeOf()[0];
    }

    public BigDecimal getMaxTxPower() {
        return rangeOf()[1];
    }

    private synchronized BigDecimal[] rangeOf() {
        BandwidthModulationSetting current = modem.getBackup();
        BigDecimal[] range = current == null ? null : (BigDecimal[]) ranges.get(current.getModulation());
        return range != null ? range : new BigDecimal[] {LOW_LIMIT, HIGH_LIMIT};
    }
}
