package unnamed;

/** Administrative state of a port. */
public class PortMode extends CodedEnum
{
    public static final PortMode INACTIVE = new PortMode("Disabled", 0);

    public static final PortMode ACTIVE = new PortMode("Enabled", 1);

    public static final PortMode DEFAULT = INACTIVE;

    private PortMode(String label, int code)
    {
        super(label, code);
    }

    public static PortMode fromValue(int code)
    {
        return (PortMode) CodedEnum.fromCode(PortMode.class, code);
    }

    public int getValue()
    {
        return getCode();
    }
}
