package unnamed;

/** Line speed of an Ethernet port. */
public class PortSpeed extends CodedEnum
{
    public static final PortSpeed AUTO = new PortSpeed("Auto", 0);

    public static final PortSpeed SPEED_10 = new PortSpeed("10 Mbit/s", 1);

    public static final PortSpeed SPEED_100 = new PortSpeed("100 Mbit/s", 2);

    public static final PortSpeed SPEED_1000 = new PortSpeed("1000 Mbit/s", 3);

    public static final PortSpeed DEFAULT = AUTO;

    private PortSpeed(String label, int code)
    {
        super(label, code);
    }

    public static PortSpeed fromValue(int code)
    {
        return (PortSpeed) CodedEnum.fromCode(PortSpeed.class, code);
    }

    public int code()
    {
        return getCode();
    }

    public String getKey()
    {
        return getLabel();
    }
}
