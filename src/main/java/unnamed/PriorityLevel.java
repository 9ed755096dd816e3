package unnamed;

/** Qualifier of a model key: which side or use of a model is meant. */
public class PriorityLevel extends CodedEnum
{
    public static final PriorityLevel DEFAULT = new PriorityLevel("Default", 0);

    public static final PriorityLevel PRIMARY = new PriorityLevel("Primary", 1);

    public static final PriorityLevel SECONDARY = new PriorityLevel("Secondary", 2);

    public static final PriorityLevel PROTECTION = new PriorityLevel("Protection", 3);

    public static final PriorityLevel ROUTING = new PriorityLevel("Routing", 4);

    public static final PriorityLevel MATCH_ANY = new PriorityLevel("Any", 5);

    private PriorityLevel(String label, int code)
    {
        super(label, code);
    }
}
