package unnamed;

/** Preferred windowing system. */
public class DesktopMode extends CodedEnum
{
    /**
     * Codes must stay unique, because ofValue looks a mode up by its code.
     */
    public static final DesktopMode AUTO = new DesktopMode("Auto", 0);

    public static final DesktopMode MDI_X = new DesktopMode("MdiX", 1);

    public static final DesktopMode MDI = new DesktopMode("Mdi", 2);

    /**
     * Creates a new enum with a given code.
     * @param label label of enum
     * @param code code of enum
     */
    private DesktopMode(String label, int code)
    {
        super(label, code);
    }

    /**
     * Gets the desktop mode associated with a numeric id.
     * @param code non-negative code
     * @return non-null
     */
    public static DesktopMode ofValue(int code)
    {
        return (DesktopMode) fromCode(DesktopMode.class, code);
    }

    /**
     * The key is the label, e.g. "MdiX" for MDI_X.
     */
    public String getKey()
    {
        return getLabel();
    }
}
