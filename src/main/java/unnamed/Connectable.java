package unnamed;

import java.math.BigDecimal;

/**
 * An object which can establish a connection from an endpoint
 * point originating on a card.
 *
 */
public class Connectable implements PortInfo {
    private ConnectionType connectionType;
    private String connectionName;
    private GroupLookup registry;
    
    public Connectable(ConnectionType type, String name, GroupLookup registry) {
        Assertions2.requireNonNull(type, name, registry);
        this.connectionName = name;
        this.registry = registry;
        if(!getEntry().supports(type)) {
            throw new IllegalArgumentException("Connection Type not supported: " + type);
        }
        this.connectionType = type;
    }

    public Connectable() {
    }

    public ConnectionType getConnectionType() {
        return connectionType;
    }
    
    public CapacitySetting getRate() {
        if(connectionType.getMedium()==ConnectionMedium.AUXILIARY) {
            return CapacitySetting.auxiliary;
        }
        return getEntry().getCapacity();
    }
    
    public int getPortCount() {
        return getEntry().getPortCount(connectionType);
    }
    
    public String getPortName(int index) {
        return getEntry().getPortLabel(connectionType,index);
    }

    public boolean isValidPort(int apIndex) {
        return apIndex > 0 && apIndex <= this.getPortCount();
    }

    public boolean matches(String name, ConnectionMedium mediumType) {
        if(name==null || mediumType == null) {
            return false;
        }
        boolean matched = ContextId.equalsIgnoreCaseNullSafe(getEndpointName(), name);
        return matched && mediumType.equals(getConnectionType().getMedium());
    }

    public boolean supports(Environment device) {
        return getRate().supports(device) || isActive();
    }

    public int compareByPortCount(PortInfo right) {
        if (this.getPortCount() < right.getPortCount()) {
            return -1;
        } else if (this.getPortCount() > right.getPortCount()) {
            return 1;
        } else {
            return 0;
        }
    }

    public BigDecimal getWeight() {
        return getConnectionType().getWeight();
    }

    public Displayable getDescriptor() {
        if(!isResolved()) {
            return CardType.LINK;
        }
        //Excess ports take on the appearance of links
        if(connectionType.isExcess()) {
            return CardType.LINK;
        }
        ConnectionEndpoint entry = getEntry();
        return entry.getDisplay();
    }

    public String getLabel() {
        if(!isResolved()) {
            return "Unknown";
        }
        if(connectionType.isEast()) {
            return getEntry().getName() + " East";
        } else if (connectionType.isWest()) {
            return getEntry().getName() + " West";
        } else {
            return getEntry().getName();
        }
    }
    
    public String getDescription() {
        String base;
        if(connectionType.isEast()) {
            StringBuffer buf = buildPointToPointDescription();
            buf.append(" East");
            base = buf.toString();
        } else if (connectionType.isWest()) {
            StringBuffer buf = buildPointToPointDescription();
            buf.append(" West");
            base = buf.toString();            
        } else {
            base = getEntry().describe(connectionType);
        }
        //remove the leading word
        return stripLeadingWord(base);
    }

    private String stripLeadingWord(String base) {
        return base.substring(base.indexOf(' ')).trim();
    }
    
    private StringBuffer buildPointToPointDescription() {
        StringBuffer buf = new StringBuffer();
        buf.append(getPortCount()).append("x");
        buf.append(getEntry().getCapacity());
        buf.append(" Point-to-Point Capacity over ");
        buf.append(getEntry().getName());
        return buf;
    }
    
    public Circuit getSourceValue() {
        return getEntry().getSourceValue();
    }

    public String toString() {
        if(!isResolved()) {
            return "Unknown";
        }
        StringBuffer buf = new StringBuffer();
        buf.append("Connectable");
        buf.append(this.hashCode());
        buf.append("[");
        buf.append(getLabel());
        buf.append(";");
        buf.append(getEntry());
        buf.append(";");
        buf.append(connectionType);
        buf.append("]");
        return buf.toString();
    }

    public boolean equals(Object target) {
        if(this==target) {
            return true;
        } else if (target instanceof Connectable) {
            Connectable test = (Connectable) target;
            if(!this.getConnectionName().equals(test.getConnectionName())) {
                return false;
            }
            if(!this.connectionType.equals(test.connectionType)) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    public int hashCode() {
        return 29 * connectionType.hashCode() + getEntry().hashCode();
    }
    
    /** 
     * Get the mirror port to the given ap index.  e.g. the number of West
     * excess ports on East excess connection.  This returns the same port index
     * if the connection does not have an excess port number (e.g. is not
     * an excess connection.)
     */
    public int mirrorPort(int portIndex) {
        if(connectionType.isExcess()) {
            ConnectionType exConnection = connectionType.getParent();
            assert getEntry().supports(exConnection);
            return getEntry().getPortCount(exConnection)+(getPortCount()+1)-portIndex;
        }
        return portIndex;
    }
    
    /** Return true if the underlying endpoint connection entry can be found
     *  in the endpoint registry. 
     */
    public boolean isResolved() {
        try {
            return getEntry() != null;
        } catch(IllegalArgumentException shouldNotOccur) {
            return false;
        }
    }
    
    /**
     * Get the ConnectionEndpoint name.
     */
    public String getConnectionName() {
        return connectionName;
    }
    
    /** 
     * Get the Name of the active endpoint for this connectable.   This name
     * may be different than the connection name in the case of an East or
     * West excess connection.
     * 
     * @return The endpoint name or null if could not be determined.
     */
    public String getEndpointName() {
        ConnectionEndpoint active = getActiveEntry();
        if(active==null) {
            return null;
        }
        return active.getSourceValue().getName();
    }

    /**
     * Get the ConnectionEndpoint which this Connectable represents.
     * This is the "static" endpoint for this named connection.
     * 
     * @return The ConnectionEndpoint.
     * 
     * @throws IllegalArgumentException
     *   If the service cannot be found by name.
     */
    public ConnectionEndpoint getEntry() {
        return (ConnectionEndpoint) registry.findGroup(getConnectionName());
    }

    /**
     * Get the active ConnectionEndpoint.
     * For East/West excess connections this is the route of the
     * fixed endpoint in that direction.
     * 
     * @return The active endpoint.
     */
    public ConnectionEndpoint getActiveEntry() {
        if(connectionType.isEast()) {
            return (ConnectionEndpoint) ((RingDevice)getEntry()).getEastRoute();
        } else if (connectionType.isWest()) {
            return (ConnectionEndpoint) ((RingDevice)getEntry()).getWestRoute();
        }
        return getEntry();
    }
    
    /**
     * True if the ConnectionEndpoint returned from 
     * {@link #getActiveEntry()} is active.
     */
    public boolean isActive() {
        ConnectionEndpoint active = getActiveEntry();
        if(active==null) {
            return false;
        }
        return active.isEmpty();
    }
}
