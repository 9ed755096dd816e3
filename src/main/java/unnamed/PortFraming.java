package unnamed;

/** Clock edge on which a synchronous data port samples. */
public class PortFraming extends CodedEnum
{
    public static final PortFraming RISING = new PortFraming("Rising", 0);

    public static final PortFraming FALLING = new PortFraming("Falling", 1);

    public static final PortFraming defaultFraming = RISING;

    private PortFraming(String label, int code)
    {
        super(label, code);
    }

    public static PortFraming fromCode(int code)
    {
        return (PortFraming) fromCode(PortFraming.class, code);
    }
}
