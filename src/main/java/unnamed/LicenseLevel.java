package unnamed;

/** Licensed capacity/modulation level of a path. */
public class LicenseLevel extends CodedEnum
{
    public static final LicenseLevel NONE = new LicenseLevel("None", 0);

    public static final LicenseLevel TERMINAL = new LicenseLevel("Terminal", 1);

    public static final LicenseLevel SECONDARY = new LicenseLevel("Secondary", 2);

    public static final LicenseLevel NOT_CONFIGURED = new LicenseLevel("Not configured", 3);

    public static final LicenseLevel UNKNOWN = new LicenseLevel("Unknown", 4);

    public static final LicenseLevel DEFAULT = TERMINAL;

    public static final LicenseLevel DEFAULT_LEVEL = DEFAULT;

    private LicenseLevel(String label, int code)
    {
        super(label, code);
    }

    public String getName()
    {
        return getLabel();
    }

    public String getDescription()
    {
        return getLabel();
    }

    public int getValue()
    {
        return getCode();
    }

    public static LicenseLevel fromCode(int code)
    {
        return (LicenseLevel) fromCode(LicenseLevel.class, code);
    }

    public static LicenseLevel fromValue(int code)
    {
        return fromCode(code);
    }

    public static LicenseLevel forValue(int code)
    {
        return fromCode(code);
    }
}
