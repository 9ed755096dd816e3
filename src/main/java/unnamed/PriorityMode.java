package unnamed;

/** Priority of a port. */
public class PriorityMode extends CodedEnum
{
    public static final PriorityMode NONE = new PriorityMode("None", 0);

    public static final PriorityMode FIRST = new PriorityMode("1", 1);

    public static final PriorityMode SECOND = new PriorityMode("2", 2);

    public static final PriorityMode THIRD = new PriorityMode("3", 3);

    public static final PriorityMode FOURTH = new PriorityMode("4", 4);

    public static final PriorityMode FIFTH = new PriorityMode("5", 5);

    public static final PriorityMode DEFAULT = FIRST;

    private PriorityMode(String label, int code)
    {
        super(label, code);
    }

    public static PriorityMode fromValue(int code)
    {
        return (PriorityMode) CodedEnum.fromCode(PriorityMode.class, code);
    }
}
