package unnamed;

/** Timing of a data port: synchronous or asynchronous. */
public class PortTiming extends CodedEnum
{
    public static final PortTiming ASYNC = new PortTiming("Asynchronous", 0);

    public static final PortTiming SYNC = new PortTiming("Synchronous", 1);

    public static final PortTiming defaultTiming = ASYNC;

    private PortTiming(String label, int code)
    {
        super(label, code);
    }

    public static PortTiming fromCode(int code)
    {
        return (PortTiming) fromCode(PortTiming.class, code);
    }
}
