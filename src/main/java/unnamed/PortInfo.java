package unnamed;

import java.math.BigDecimal;

public interface PortInfo
    extends Provider {

    public ConnectionType getConnectionType();

    public CapacitySetting getRate();

    public int getPortCount();

    public String getPortName(int index);

    public boolean isValidPort(int port);

    public Displayable getDescriptor();

    public String getDescription();

    public String getLabel();

    public String getConnectionName();

    public int compareByPortCount(PortInfo o);

    public BigDecimal getWeight();

    public boolean isActive();

    public boolean supports(Environment env);

}
