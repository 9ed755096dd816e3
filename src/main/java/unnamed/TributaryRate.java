package unnamed;

/**
 * A fixed set of tributary capacities. Each one carries a label, a line type, a channel count and
 * a numeric code. The codes run from 0x0 to 0x2D without gaps or repeats, one per constant, and
 * they are not ordered by line type or by size. A new constant needs its own unused code, because
 * fromCode finds instances by code alone. The Ethernet interfaces and the OC192 entry use the
 * unknown line type with zero channels, exactly like UNKNOWN, so only their label and code tell
 * them apart. The private constructor means these constants are the only instances.
 */
public class TributaryRate extends CodedEnum {
    /** Unknown capacity setting. */
    public static final TributaryRate UNKNOWN = new TributaryRate(
            "Unknown", CapacitySetting.unknown, 0, 0x0); //$NON-NLS-1$

    /** 8 x E1 tributary. */
    public static final TributaryRate E1_8 = new TributaryRate(
            "8xE1", CapacitySetting.e1, 8, 0x1); //$NON-NLS-1$

    /** 16 x E1 tributary. */
    public static final TributaryRate E1_16 = new TributaryRate(
            "16xE1", CapacitySetting.e1, 16, 0x2); //$NON-NLS-1$

    /** 32 x E1 tributary. */
    public static final TributaryRate E1_32 = new TributaryRate(
            "32xE1", CapacitySetting.e1, 32, 0x3); //$NON-NLS-1$

    /** 4 x DS1 tributary. */
    public static final TributaryRate DS1_4 = new TributaryRate(
            "4xDS1", CapacitySetting.ds1, 4, 0x4); //$NON-NLS-1$

    /** 8 x DS1 tributary. */
    public static final TributaryRate DS1_8 = new TributaryRate(
            "8xDS1", CapacitySetting.ds1, 8, 0x5); //$NON-NLS-1$

    /** 12 x DS1 tributary. */
    public static final TributaryRate DS1_12 = new TributaryRate(
            "12xDS1", CapacitySetting.ds1, 12, 0x6); //$NON-NLS-1$

    /** 28 x DS1 tributary. */
    public static final TributaryRate DS1_28 = new TributaryRate(
            "28xDS1", CapacitySetting.ds1, 28, 0x7); //$NON-NLS-1$

    /** 1 x E3 tributary. */
    public static final TributaryRate E3_1 = new TributaryRate(
            "1xE3", CapacitySetting.e3, 1, 0x8); //$NON-NLS-1$

    /** 2 x E3 tributary. */
    public static final TributaryRate E3_2 = new TributaryRate(
            "2xE3", CapacitySetting.e3, 2, 0x9); //$NON-NLS-1$

    /** 3 x E3 tributary. */
    public static final TributaryRate E3_3 = new TributaryRate(
            "3xE3", CapacitySetting.e3, 3, 0xA); //$NON-NLS-1$

    /** 4 x E3 tributary. */
    public static final TributaryRate E3_4 = new TributaryRate(
            "4xE3", CapacitySetting.e3, 4, 0xB); //$NON-NLS-1$

    /** 5 x E3 tributary. */
    public static final TributaryRate E3_5 = new TributaryRate(
            "5xE3", CapacitySetting.e3, 5, 0xC); //$NON-NLS-1$

    /** 6 x E3 tributary. */
    public static final TributaryRate E3_6 = new TributaryRate(
            "6xE3", CapacitySetting.e3, 6, 0xD); //$NON-NLS-1$

    /** 7 x E3 tributary. */
    public static final TributaryRate E3_7 = new TributaryRate(
            "7xE3", CapacitySetting.e3, 7, 0xE); //$NON-NLS-1$

    /** 8 x E3 tributary. */
    public static final TributaryRate E3_8 = new TributaryRate(
            "8xE3", CapacitySetting.e3, 8, 0xF); //$NON-NLS-1$

    /** 1 x DS3 tributary. */
    public static final TributaryRate DS3_1 = new TributaryRate(
            "1xDS3", CapacitySetting.ds3, 1, 0x10); //$NON-NLS-1$

    /** 2 x DS3 tributary. */
    public static final TributaryRate DS3_2 = new TributaryRate(
            "2xDS3", CapacitySetting.ds3, 2, 0x11); //$NON-NLS-1$

    /** 3 x DS3 tributary. */
    public static final TributaryRate DS3_3 = new TributaryRate(
            "3xDS3", CapacitySetting.ds3, 3, 0x12); //$NON-NLS-1$

    /** 4 x DS3 tributary. */
    public static final TributaryRate DS3_4 = new TributaryRate(
            "4xDS3", CapacitySetting.ds3, 4, 0x13); //$NON-NLS-1$

    /** 5 x DS3 tributary. */
    public static final TributaryRate DS3_5 = new TributaryRate(
            "5xDS3", CapacitySetting.ds3, 5, 0x14); //$NON-NLS-1$

    /** 6 x DS3 tributary. */
    public static final TributaryRate DS3_6 = new TributaryRate(
            "6xDS3", CapacitySetting.ds3, 6, 0x15); //$NON-NLS-1$

    /** 1 x STM1 tributary. */
    public static final TributaryRate STM1_1 = new TributaryRate(
            "1xSTM1", CapacitySetting.stm1, 1, 0x16); //$NON-NLS-1$

    /** 2 x STM1 tributary. */
    public static final TributaryRate STM1_2 = new TributaryRate(
            "2xSTM1", CapacitySetting.stm1, 2, 0x17); //$NON-NLS-1$

    /** 10BaseT Ethernet interface. */
    public static final TributaryRate ETHERNET_10BASE_T = new TributaryRate(
            "10BaseT", CapacitySetting.unknown, 0, 0x18); //$NON-NLS-1$

    /** 100BaseT Ethernet interface. */
    public static final TributaryRate ETHERNET_100BASE_T = new TributaryRate(
            "100BaseT", CapacitySetting.unknown, 0, 0x19); //$NON-NLS-1$

    /** Gigabit Ethernet interface. */
    public static final TributaryRate ETHERNET_1GIG = new TributaryRate(
            "1GigEth", CapacitySetting.unknown, 0, 0x1A); //$NON-NLS-1$

    /** 14 x DS1 tributary. */
    public static final TributaryRate DS1_14 = new TributaryRate(
            "14xDS1", CapacitySetting.ds1, 14, 0x1B); //$NON-NLS-1$

    /** 16 x DS1 tributary. */
    public static final TributaryRate DS1_16 = new TributaryRate(
            "16xDS1", CapacitySetting.ds1, 16, 0x1C); //$NON-NLS-1$

    /** 1 x OC3 tributary. */
    public static final TributaryRate OC3_1 = new TributaryRate(
            "1xOC3", CapacitySetting.oc3, 1, 0x1D); //$NON-NLS-1$

    /** 2 x OC3 tributary. */
    public static final TributaryRate OC3_2 = new TributaryRate(
            "2xOC3", CapacitySetting.oc3, 2, 0x1E); //$NON-NLS-1$

    /** 4 x E1 tributary. */
    public static final TributaryRate E1_4 = new TributaryRate(
            "4xE1", CapacitySetting.e1, 4, 0x1F); //$NON-NLS-1$

    /** 48 x E1 tributary. */
    public static final TributaryRate E1_48 = new TributaryRate(
            "48xE1", CapacitySetting.e1, 48, 0x20); //$NON-NLS-1$

    /** 64 x E1 tributary. */
    public static final TributaryRate E1_64 = new TributaryRate(
            "64xE1", CapacitySetting.e1, 64, 0x21); //$NON-NLS-1$

    /** 56 x DS1 tributary. */
    public static final TributaryRate DS1_56 = new TributaryRate(
            "56xDS1", CapacitySetting.ds1, 56, 0x22); //$NON-NLS-1$

    /** 84 x DS1 tributary. */
    public static final TributaryRate DS1_84 = new TributaryRate(
            "84xDS1", CapacitySetting.ds1, 84, 0x23); //$NON-NLS-1$

    /** 75 x E1 tributary. */
    public static final TributaryRate E1_75 = new TributaryRate(
            "75xE1", CapacitySetting.e1, 75, 0x24); //$NON-NLS-1$

    /** 1 x OC192 tributary. */
    public static final TributaryRate OC192_1 = new TributaryRate(
            "1xOC192", CapacitySetting.unknown, 0, 0x25); //$NON-NLS-1$

    /** 5 x E1 tributary. */
    public static final TributaryRate E1_5 = new TributaryRate(
            "5xE1", CapacitySetting.e1, 5, 0x26); //$NON-NLS-1$

    /** 10 x E1 tributary. */
    public static final TributaryRate E1_10 = new TributaryRate(
            "10xE1", CapacitySetting.e1, 10, 0x27); //$NON-NLS-1$

    /** 20 x E1 tributary. */
    public static final TributaryRate E1_20 = new TributaryRate(
            "20xE1", CapacitySetting.e1, 20, 0x28); //$NON-NLS-1$

    /** 40 x E1 tributary. */
    public static final TributaryRate E1_40 = new TributaryRate(
            "40xE1", CapacitySetting.e1, 40, 0x29); //$NON-NLS-1$

    /** 52 x E1 tributary. */
    public static final TributaryRate E1_52 = new TributaryRate(
            "52xE1", CapacitySetting.e1, 52, 0x2A); //$NON-NLS-1$

    /** 32 x DS1 tributary. */
    public static final TributaryRate DS1_32 = new TributaryRate(
            "32xDS1", CapacitySetting.ds1, 32, 0x2B); //$NON-NLS-1$

    /** 70 x DS1 tributary. */
    public static final TributaryRate DS1_70 = new TributaryRate(
            "70xDS1", CapacitySetting.ds1, 70, 0x2C); //$NON-NLS-1$

    /** 100 x DS1 tributary. */
    public static final TributaryRate DS1_100 = new TributaryRate(
            "100xDS1", CapacitySetting.ds1, 100, 0x2D); //$NON-NLS-1$

    /** The line type that this tributary applies to. */
    private final CapacitySetting lineType;

    /** The number of channels available on this tributary. */
    private final int channelCount;

    /**
     * Creates a tributary capacity.
     * 
     * @param text
     *            the label to use for representation
     * @param lineType
     *            the type of line that the tributary takes
     * @param channels
     *            the number of channels available on the tributary
     * @param code
     *            the code identifying the type of tributary this is
     */
    private TributaryRate(String text, CapacitySetting lineType,
                          int channels, int code) {
        // The label and code go to CodedEnum, which provides the lookup used by fromCode.
        super(text, code);
        // The line type must be non-null. Entries that are not tied to a line type use
        // CapacitySetting.unknown instead.
        Assertions2.requireNonNull(lineType);
        this.lineType = lineType;
        // The channel count is stored as given. It is 0 for UNKNOWN, the Ethernet interfaces and
        // OC192.
        channelCount = channels;
    }

    /** Returns a tributary capacity with the specified code. */
    public static TributaryRate fromCode(int value) {
        // Lookup is by numeric code only. For example, 0x3 gives E1_32, 0x1B gives DS1_14, and
        // 0x2D gives DS1_100.
        return (TributaryRate) fromCode(TributaryRate.class, value);
    }

    /** Returns the type of line that this tributary applies to. */
    public CapacitySetting getLineType() {
        // Several line types are shared by many entries. For example, E1 appears for 4, 5, 8, 10,
        // 16, 20, 32, 40, 48, 52, 64 and 75 channels.
        return lineType;
    }

    /** Returns the number of channels available on this tributary. */
    public int getChannelCount() {
        // The count is per entry, not per line type. For example, DS1_28 gives 28 and E3_4 gives
        // 4.
        return channelCount;
    }
}
