package unnamed;

/** Clocking of a port: automatic or forced. */
public class ClockMode extends CodedEnum
{
    public static final ClockMode AUTO = new ClockMode("Auto", 0);

    public static final ClockMode MASTER = new ClockMode("Master", 1);

    public static final ClockMode SLAVE = new ClockMode("Slave", 2);

    public static final ClockMode DEFAULT = AUTO;

    private ClockMode(String label, int code)
    {
        super(label, code);
    }

    public static ClockMode fromValue(int code)
    {
        return (ClockMode) CodedEnum.fromCode(ClockMode.class, code);
    }
}
