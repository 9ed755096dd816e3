package unnamed;

/** Duplex mode of an Ethernet port. */
public class Parity extends CodedEnum
{
    public static final Parity AUTO = new Parity("Auto", 1);

    public static final Parity HALF = new Parity("Half duplex", 2);

    public static final Parity FULL = new Parity("Full duplex", 3);

    public static final Parity DEFAULT = AUTO;

    private Parity(String label, int code)
    {
        super(label, code);
    }

    public static Parity fromCode(int code)
    {
        return (Parity) CodedEnum.fromCode(Parity.class, code);
    }

    public String getKey()
    {
        return getLabel();
    }
}
