package unnamed;

import java.math.BigDecimal;

public interface DecimalSetting extends BaseSettings, Identifiable {

    public abstract boolean isActive();

    public abstract void setValue(BigDecimal value);

    public abstract BigDecimal getDefault();

    public abstract BigDecimal getLimit();

    public abstract BigDecimal getCurrent();

    public abstract BigDecimal getPrecision();

    public abstract boolean isLocked();

    public abstract void setLocked(boolean locked);

}
