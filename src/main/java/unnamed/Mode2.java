package unnamed;

/** The clock source of a terminal: the controller (NCC) or the protection card (NPC). */
public class Mode2 extends CodedEnum
{
    public static final Mode2 NONE = new Mode2("None", 0);

    public static final Mode2 NCC = new Mode2("NCC", 1);

    public static final Mode2 NPC = new Mode2("NPC", 2);

    public static final Mode2 DEFAULT = NCC;

    private Mode2(String label, int code)
    {
        super(label, code);
    }

    public static Mode2 fromCode(int code)
    {
        return (Mode2) fromCode(Mode2.class, code);
    }
}
