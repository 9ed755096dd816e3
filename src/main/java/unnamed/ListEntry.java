package unnamed;

/** Choice of an async channel setting: parity or clock source. */
public class ListEntry extends CodedEnum
{
    public static final ListEntry NONE = new ListEntry("None", 0);

    public static final ListEntry ODD = new ListEntry("Odd", 1);

    public static final ListEntry EVEN = new ListEntry("Even", 2);

    public static final ListEntry INTERNAL = new ListEntry("Internal", 3);

    public static final ListEntry EXTERNAL = new ListEntry("External", 4);

    public static final ListEntry defaultEntry = NONE;

    private ListEntry(String label, int code)
    {
        super(label, code);
    }

    public static ListEntry fromCode(int code)
    {
        return (ListEntry) CodedEnum.fromCode(ListEntry.class, code);
    }
}
