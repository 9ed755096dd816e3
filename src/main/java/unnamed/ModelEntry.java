package unnamed;

import java.math.BigDecimal;

public interface ModelEntry
    extends Provider {

    public ConnectionType getConnectionType();

    public CapacitySetting getCapacity();

    public int getCount();

    public String getLabelAt(int i);

    public boolean isAvailable(int i);

    public Displayable getDisplayable();

    public String getDescription();

    public String getName();

    public int compareWith(ModelEntry o);

    public BigDecimal getThreshold();

    public boolean isActive();

    public boolean isCompatible(Environment env);

}
