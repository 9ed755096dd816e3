/*
 * Maps card types to display text for slots in the main area. labelFor gives a short label and
 * moduleName gives a longer module name. labelFor checks two things only when Java assertions are
 * enabled for this class: that the slot is in the MAIN area, and that the type is one it knows.
 * With assertions off, it returns "Unknown" instead of failing. The assertion switch is computed
 * once at class load, from desiredAssertionStatus on this class's own Class object.
 */
package unnamed;

public class MainSlotLabeler
    implements SlotLabeler
{

    public String labelFor(CardType type, PhysicalLocation slotId)
    {
        // assertionsDisabled is true when assertions are off, which skips the check entirely; when
        // they are on, a location whose area is not MAIN raises AssertionError.
        if(!assertionsDisabled && slotId.getArea() != ConfigSpec.MAIN)
            throw new AssertionError();
        String baseLabel = null;
        // DAC, TRIBUTARY and DATA all map to "Data". ODU has a case in moduleName but none here,
        // so an ODU card reaches the final branch.
        if(type == CardType.DAC || type == CardType.TRIBUTARY || type == CardType.DATA)
            baseLabel = "Data";
        else
        if(type == CardType.RAC)
            baseLabel = "Radio";
        else
        if(type == CardType.AUX)
            baseLabel = "Aux";
        else
        if(type == CardType.LINK)
            baseLabel = "Link";
        else
        if(type == CardType.NCC)
            baseLabel = "IDU";
        else
        {
            // With assertions off, an unmatched type returns "Unknown"; with them on, the
            // AssertionError below is thrown, so "Unknown" is never returned.
            baseLabel = "Unknown";
            if(!assertionsDisabled)
                throw new AssertionError();
        }
        return baseLabel;
    }

    public String moduleName(CardType type)
    {
        String name = null;
        if(type == CardType.DAC)
            name = "Data module";
        else
        if(type == CardType.RAC)
            name = "Radio module";
        else
        if(type == CardType.ODU)
            name = "Outdoor Unit (ODU)";
        else
        if(type == CardType.LINK)
            name = "Link";
        else
        if(type == CardType.NCC)
            name = "Control module";
        else
        if(type == CardType.AUX)
            name = "Auxiliary module";
        else
            name = "Unknown module";
        return name;
    }

    /**
     * A missing class becomes a NoClassDefFoundError that carries the original exception as its
     * cause. Any Throwable is then passed on unwrapped through rethrowUnchecked.
     */
    public static Class classForName(String name)
    {
        try
        {
            try
            {
                return Class.forName(name);
            }
            catch(ClassNotFoundException ex)
            {
                throw new NoClassDefFoundError().initCause(ex);
            }
        }
        catch(Throwable thrown)
        {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable escape without a throws clause. The
     * RuntimeException return type is never produced; it only lets callers write "throw" before
     * the call.
     */
    @SuppressWarnings({"unchecked"})
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T
    {
      throw (T) throwable;
    }
    /**
     * Runs during class initialisation, while mainSlotLabelerClass is still null, so the ternary
     * looks the class up and caches it in that field.
     */
    public static final boolean assertionsDisabled = !(MainSlotLabeler.mainSlotLabelerClass == null ? (MainSlotLabeler.mainSlotLabelerClass = classForName("unnamed.MainSlotLabeler")) : MainSlotLabeler.mainSlotLabelerClass).desiredAssertionStatus();
    public static Class mainSlotLabelerClass;

}
