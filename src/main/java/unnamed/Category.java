package unnamed;

/** Kind of a place in the terminal: plug-in slot, ODU, controller, fan. */
public class Category extends CodedEnum
{
    public static final Category SLOT = new Category("Slot", 0);

    public static final Category ODU = new Category("ODU", 1);

    public static final Category CONTROLLER = new Category("Controller", 2);

    public static final Category FAN = new Category("Fan", 3);

    public static final Category HIDDEN = new Category("Hidden", 6);

    public static final Category FIXED = new Category("Fixed", 7);

    public static final Category PRIMARY = SLOT;

    public static final Category SECONDARY = FAN;

    public static final Category PLUG_IN = SLOT;

    public static final Category PLUG_IN_ODU = SLOT;

    public static final Category OUTDOOR = ODU;

    public static final Category COOLING = FAN;

    private Category(String label, int code)
    {
        super(label, code);
    }

    public String getName()
    {
        return getLabel();
    }
}
