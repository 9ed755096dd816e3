package unnamed;

import java.math.BigDecimal;

/**
 * A connection type which indicates if the connection functions as an
 * excess-capacity connection or as a direct connection and the connection medium.
 * 
 */
public class ConnectionType {
    private static final BigDecimal HALF_WEIGHT = BigDecimal.valueOf(5l,1);
    private static final BigDecimal FULL_WEIGHT = BigDecimal.valueOf(10l,1);

    public static final ConnectionType STANDARD = new ConnectionType("Standard",
        ConnectionMedium.RING,0,null,HALF_WEIGHT);  
    public static final ConnectionType RING = new ConnectionType("Ring",
      ConnectionMedium.RING,0,null,FULL_WEIGHT);  
    public static final ConnectionType RING_EXCESS_EAST = new ConnectionType("RingExcessEast",ConnectionMedium.RING,1,RING,HALF_WEIGHT);
    public static final ConnectionType RING_EXCESS_WEST = new ConnectionType("RingExcessWest",ConnectionMedium.RING,2,RING,HALF_WEIGHT);

    public static final ConnectionType AUXILIARY = new ConnectionType("Auxiliary",
        ConnectionMedium.AUXILIARY,0,null,HALF_WEIGHT); 
    public static final ConnectionType AUXILIARY_EXCESS_EAST = new ConnectionType("AuxiliaryExcessEast",ConnectionMedium.AUXILIARY,1,AUXILIARY,HALF_WEIGHT);
    public static final ConnectionType AUXILIARY_EXCESS_WEST = new ConnectionType("AuxiliaryExcessWest",ConnectionMedium.AUXILIARY,2,AUXILIARY,HALF_WEIGHT);
    
    private final String label;
    private final ConnectionMedium medium;
    private final int variant;
    private ConnectionType parent;
    private final BigDecimal weight;

    private ConnectionType(String label, ConnectionMedium rateRing, int variant, ConnectionType parent, BigDecimal weight) {
        Assertions2.requireNonNull(label,rateRing,weight);
        this.label = label;
        this.medium = rateRing;
        this.variant = variant;
        this.parent = parent;
        this.weight = weight;
    }
    
    public ConnectionMedium getMedium() {
     return medium;   
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("ConnectionType.");
        buf.append(label);
        return buf.toString();
    }

    /**
     * Return true if the connection is an excess East port.
     */
    public boolean isEast() {
        return variant == 1;
    }
    
    /**
     * Return true if the connection is an excess West port.
     */
    public boolean isWest() {
        return variant == 2;
    }
    /**
     * Return true if the connection is any kind of excess port.
     */
    public boolean isExcess() {
        return isEast() || isWest();
    }
    
    /**
     * Get the direct connection type for excess dependent ports.
     */
    public ConnectionType getParent() {
        return parent;
    }
    
    /**
     * Get a weight indicator which represents this as a fractional
     * portion of a complete link connection.
     */
    public BigDecimal getWeight() {
        return weight;
    }
}
