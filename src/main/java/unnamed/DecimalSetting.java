package unnamed;

import java.math.BigDecimal;

public interface DecimalSetting extends BaseSettings, Identifiable {
    public abstract boolean isAvailable();

    public abstract void setTxPower(BigDecimal value);

    public abstract BigDecimal getTxPower();

    public abstract boolean isFactoryMuted();

    public abstract void setMuted(boolean muted);
}
