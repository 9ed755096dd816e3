package unnamed;

/** The XPIC polarity of a radio and its co-located partner. */
public class PolarityType extends CodedEnum
{
    public static final PolarityType UNKNOWN = new PolarityType("Unknown", 0);

    public static final PolarityType HORIZONTAL = new PolarityType("Horizontal", 1);

    public static final PolarityType VERTICAL = new PolarityType("Vertical", 2);

    private PolarityType(String label, int code)
    {
        super(label, code);
    }

    public static PolarityType fromValue(int code)
    {
        return (PolarityType) fromCode(PolarityType.class, code);
    }
}
