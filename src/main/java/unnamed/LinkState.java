package unnamed;

/** Flow-control policy of a port. */
public class LinkState extends CodedEnum
{
    public static final LinkState OFF = new LinkState("Off", 0);

    public static final LinkState ON = new LinkState("On", 1);

    public static final LinkState DEFAULT = OFF;

    private LinkState(String label, int code)
    {
        super(label, code);
    }

    public static LinkState fromValue(int code)
    {
        return (LinkState) CodedEnum.fromCode(LinkState.class, code);
    }
}
