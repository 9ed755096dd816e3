package unnamed;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

/**
 * The logical ports on a plug-unit. The port locations can be retrieved in order from
 * the {@link #ports()} array, whose order is based on the rowNumber property (that is,
 * the ports are ordered in the physical arrangement in the table they are displayed in.)
 */
public final class PortLocation extends CodedEnum {
    /**
     * Arguments are name, code, row number and sort order. Row numbers follow the table layout, so
     * MAINT sits on row 10 between slot 8 and slot 9 while its sort order puts it second.
     */
    public static final PortLocation ETHERNET = new PortLocation("Ethernet port", 0x10, 1, 0);
    public static final PortLocation MAINT = new PortLocation("Maint. port", 0x20, 10, 1);
    public static final PortLocation SLOT1_NMS = new PortLocation("Slot 1 NMS", 0x31, 2, 2); 
    public static final PortLocation SLOT2_NMS = new PortLocation("Slot 2 NMS", 0x32, 3, 3); 
    public static final PortLocation SLOT3_NMS = new PortLocation("Slot 3 NMS", 0x33, 4, 4); 
    public static final PortLocation SLOT4_NMS = new PortLocation("Slot 4 NMS", 0x34, 5, 5); 
    public static final PortLocation SLOT5_NMS = new PortLocation("Slot 5 NMS", 0x35, 6, 6); 
    public static final PortLocation SLOT6_NMS = new PortLocation("Slot 6 NMS", 0x36, 7, 7); 
    public static final PortLocation SLOT7_NMS = new PortLocation("Slot 7 NMS", 0x37, 8, 8); 
    public static final PortLocation SLOT8_NMS = new PortLocation("Slot 8 NMS", 0x38, 9, 9);
    public static final PortLocation SLOT9_NMS = new PortLocation("Slot 9 NMS", 0x39, 11, 10);
    public static final PortLocation SLOT10_NMS = new PortLocation("Slot 10 NMS", 0x3a, 12, 11);
    
    //NMS Connections via Shelf Processor Aux Ports
    public static final PortLocation AUX1_NMS = new PortLocation("NMS via Aux 1", 0x41, 13, 12);
    public static final PortLocation AUX2_NMS = new PortLocation("NMS via Aux 2", 0x42, 14, 13);
    public static final PortLocation AUX3_NMS = new PortLocation("NMS via Aux 3", 0x43, 15, 14);
    public static final PortLocation AUX4_NMS = new PortLocation("NMS via Aux 4", 0x44, 16, 15);
    public static final PortLocation AUX5_NMS = new PortLocation("NMS via Aux 5", 0x45, 17, 16);
    public static final PortLocation AUX6_NMS = new PortLocation("NMS via Aux 6", 0x46, 18, 17);
    /**
     * Uses -999 for code and row; fromRow never returns it and ports() leaves it out.
     */
    public static final PortLocation UNKNOWN_INTERFACE = new PortLocation("Unknown Interface", -999, -999, 18);
    
    
    /** Row number in the 2-column port settings table */
    private final int rowNumber;
    /** Sort order */
    private final int sortOrder;
    
    /**
     * Static fields are initialised in declaration order, so this set and the arrays below must
     * stay after the constants or they would hold nulls.
     */
    public static final Set auxPortSet = new TreeSet(Arrays.asList(new PortLocation[] {
    	AUX1_NMS, AUX2_NMS, AUX3_NMS, AUX4_NMS, AUX5_NMS, AUX6_NMS
    }));

    private static final PortLocation[] orderedPorts = new PortLocation[] {
                ETHERNET, SLOT1_NMS, SLOT2_NMS, SLOT3_NMS, SLOT4_NMS, SLOT5_NMS, SLOT6_NMS, 
                SLOT7_NMS, SLOT8_NMS, SLOT9_NMS, SLOT10_NMS, AUX1_NMS, AUX2_NMS, AUX3_NMS, 
                AUX4_NMS, AUX5_NMS, AUX6_NMS
    };
    
    private static final PortLocation[] auxPorts = new PortLocation[] {AUX1_NMS, AUX2_NMS, AUX3_NMS, AUX4_NMS, AUX5_NMS, AUX6_NMS};
    
    /**
     * Creates an port location. This constructor is private since only the static constants 
     * in this class are allowed.
     * @param name <code>String</code> that should be displayed for SNMP equivalent
     * @param code <code>int</code> field sub-type equivalent to the SNMP coded value
     * @param rowNumber <code>int</code> the row number in the port configuration (1...18)
     */
    private PortLocation(String name, int code, int rowNumber, int sortOrder ) {
		super(name, code);
        this.rowNumber = rowNumber;
        this.sortOrder = sortOrder;
    }
    /** @return <code>int</code> the row corresponding to the port location in the port configuration table */
    public int getRowNumber() {
		return rowNumber;
	}
    
    /**
     * Any object that is not a PortLocation sorts before this one. The sort orders run from 0 to
     * 18, so the subtraction cannot overflow.
     */
    public int compareTo(Object o) {
    	if (!(o instanceof PortLocation)) {
    		return 1;
    	}
    	PortLocation that = (PortLocation)o;
    	return this.sortOrder - that.sortOrder;
    }
    /**
     * Gets a port location from the internal number.
     * @param number <code>int</code> the internal number of the port, e.g. 0x31 for slot NMS 1
     * @return <code>PortLocation</code> an object corresponding to the given code
     */
    public static PortLocation fromNumber(int number) {
        return (PortLocation) fromCode(PortLocation.class, number);
    }
    
    /**
     * @return the 17 ports in table order (the maintenance port and the unknown interface are not included)
     */
    public static PortLocation[] ports() {
        // Returns the shared array itself, so callers must not reorder or overwrite its elements.
        assert orderedPorts.length == 17;
        return orderedPorts;
    }
    
    /**
     * Converts a physical location to a port location, assuming the physical location is of type slot
     * @param slot <code>PhysicalLocation</code> the physical location, assumed to be of type slot (1..10)
     * @return the corresponding slot nms port location, e.g. if slot is 1, SLOT1_NMS is returned.
     */
    public static PortLocation fromSlotId(PhysicalLocation slot) {
        int index = slot.getIndex();
        assert index > 0 && index <= 10;
		// Slot codes are 0x30 plus the slot index, e.g. slot 3 gives 0x33, which is SLOT3_NMS. The
		// assert is only checked when assertions are enabled.
		return fromNumber(0x30 + index);
    }
    /**
     * {@link Set#contains(Object) Tests} if a port is one of the auxiliary-over-NMS ports
     * @param port the port to be tested
     * @return <code>true</code> if and only if the port is one of the AUX_NMS ports
     */
    public static boolean isAuxPort(PortLocation port) {
    	return auxPortSet.contains(port); 
    }
    
    /**
     * Gets a port location by its row number in the 2-column table representation
     * @param row the row number, 1..18
     * @return <code>PortLocation</code> the object corresponding to the row number
     * @throws <code>IllegalArgumentException</code> if the row number is not between 1 and 18
     */
    public static PortLocation fromRow(int row) {
		// Each case must match the rowNumber given to that constant; update both together when a
		// port is added.
		switch (row) {
	        case 1:
	            return ETHERNET;
	        case 2:
	            return SLOT1_NMS;
	        case 3:
	            return SLOT2_NMS;
	        case 4:
	            return SLOT3_NMS;
	        case 5:
	            return SLOT4_NMS;
	        case 6:
	            return SLOT5_NMS;
	        case 7:
	            return SLOT6_NMS;
	        case 8:
	            return SLOT7_NMS;
	        case 9:
	            return SLOT8_NMS;
	        case 10:
	            return MAINT;
	        case 11:
	            return SLOT9_NMS;
	        case 12:
	        	return SLOT10_NMS;
	        case 13:
	        	return AUX1_NMS;
	        case 14:
	        	return AUX2_NMS;
	        case 15:
	        	return AUX3_NMS;
	        case 16:
	        	return AUX4_NMS;
	        case 17:
	        	return AUX5_NMS;
	        case 18:
	        	return AUX6_NMS;
	        default:
	            throw new IllegalArgumentException("row number " + row + " does not exist");
		}
	}
}
