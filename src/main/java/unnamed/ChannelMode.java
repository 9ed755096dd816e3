package unnamed;

/** Selection mode of a protected channel: automatic or forced to one side. */
public class ChannelMode extends CodedEnum
{
    public static final ChannelMode AUTO = new ChannelMode("Auto", 0);

    public static final ChannelMode PRIMARY = new ChannelMode("Primary", 1);

    public static final ChannelMode SECONDARY = new ChannelMode("Secondary", 2);

    public static final ChannelMode REMOTE = new ChannelMode("Remote", 3);

    public static final ChannelMode NONE = new ChannelMode("None", 4);

    public static final ChannelMode UNSET = new ChannelMode("Not set", 5);

    public static final ChannelMode DEFAULT_MODE = AUTO;

    private ChannelMode(String label, int code)
    {
        super(label, code);
    }

    public static ChannelMode fromCode(int code)
    {
        return (ChannelMode) fromCode(ChannelMode.class, code);
    }

    public static ChannelMode fromValue(int code)
    {
        return fromCode(code);
    }
}
