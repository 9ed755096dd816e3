package unnamed;

/** Tx frequency band of a transceiver: high or low side. */
public class TxPriority extends CodedEnum
{
    public static final TxPriority LOW = new TxPriority("Low", 0);

    public static final TxPriority HIGH = new TxPriority("High", 1);

    private TxPriority(String label, int code)
    {
        super(label, code);
    }

    public String getName()
    {
        return getLabel();
    }

    public static TxPriority forValue(int code)
    {
        return (TxPriority) fromCode(TxPriority.class, code);
    }

    public static TxPriority forFlag(boolean high)
    {
        return high ? HIGH : LOW;
    }
}
