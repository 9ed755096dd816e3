package unnamed;

/** The direction of a protected channel whose online side is chosen. */
public class ChannelId extends CodedEnum
{
    public static final ChannelId TX = new ChannelId("Tx", 0);

    public static final ChannelId RX = new ChannelId("Rx", 1);

    public static final ChannelId RX_SOURCE = new ChannelId("Rx Source", 2);

    private ChannelId(String label, int code)
    {
        super(label, code);
    }
}
