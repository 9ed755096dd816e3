package unnamed;

/** Plug-in role a slot is configured for. */
public class Priority extends CodedEnum
{
    public static final Priority NONE = new Priority("None", 0);

    public static final Priority RAC = new Priority("RAC", 1);

    public static final Priority DAC = new Priority("DAC", 2);

    public static final Priority AUX = new Priority("AUX", 3);

    public static final Priority NPC = new Priority("NPC", 4);

    public static final Priority FAN = new Priority("FAN", 5);

    public static final Priority ETHERNET_DAC = new Priority("Ethernet DAC", 6);

    public static final Priority SDH_DAC = new Priority("SDH DAC", 7);

    public static final Priority RAC_ALT = new Priority("RAC", 8);

    public static final Priority DAC_ALT = new Priority("DAC", 9);

    public static final Priority AUX_ALT = new Priority("AUX", 10);

    private Priority(String label, int code)
    {
        super(label, code);
    }

    public static Priority fromValue(int code)
    {
        return (Priority) CodedEnum.fromCode(Priority.class, code);
    }

    public boolean isActive()
    {
        return this == RAC || this == RAC_ALT;
    }
}
