package unnamed;

import java.math.BigDecimal;

public interface DecimalSetting extends BaseSettings, Identifiable {
    public abstract boolean hasTxPower();

    public abstract void setTxPower(BigDecimal value);

    public abstract BigDecimal getTxPower();

    public abstract boolean isFactoryTxMuted();

    public abstract void setFactoryTxMute(boolean muted);
}
