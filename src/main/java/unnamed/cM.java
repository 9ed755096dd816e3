package unnamed;

import java.util.Arrays;

public class cM extends CodedEnum
{

    private cM(String name, int code)
    {
        super(name, code);
    }

    public static cM fromCode(int code)
    {
        return (cM)fromCode(cMClass == null ? (cMClass = classForName("cM")) : cMClass, code);
    }

    public String getPrimaryName()
    {
        return primaryNameOf(this);
    }

    public String getSecondaryName()
    {
        return secondaryNameOf(this);
    }

    public String labelWithPrimary(String label)
    {
        return formatLabel(label, getPrimaryName());
    }

    public String labelWithSecondary(String label)
    {
        return formatLabel(label, getSecondaryName());
    }

    private String formatLabel(String label, String subLabel)
    {
        StringBuffer buff = new StringBuffer();
        buff.append(label);
        buff.append(" (");
        buff.append(subLabel.toLowerCase());
        buff.append(")");
        return buff.toString();
    }

    private static String primaryNameOf(cM scheme)
    {
        if(scheme == ringProtection)
            return "East";
        else
            return "Primary";
    }

    private static String secondaryNameOf(cM scheme)
    {
        if(scheme == ringProtection)
            return "West";
        else
            return "Secondary";
    }

    public static cM smallest(cM schemes[])
    {
        if(schemes.length == 0)
        {
            if(!assertionsDisabled)
                throw new AssertionError();
            else
                return null;
        } else
        {
            Arrays.sort(schemes);
            return schemes[0];
        }
    }

    public static final cM hotStandby;
    public static final cM tributaryProtection;
    public static final cM spaceDiversity;
    public static final cM dualNonProtected;
    public static final cM frequencyDiversity;
    public static final cM ringProtection;
    public static final cM tributaryAlwaysOn;
    public static final cM nonProtected;
    public static final boolean assertionsDisabled;
    public static Class cMClass;

    static 
    {
        assertionsDisabled = !(cMClass == null ? (cMClass = classForName("cM")) : cMClass).desiredAssertionStatus();
        hotStandby = new cM("Hot Standby", 2);
        tributaryProtection = new cM("Tributary Protection", 8);
        spaceDiversity = new cM("Space Diversity", 4);
        dualNonProtected = new cM("Dual Non-Protected", 5);
        frequencyDiversity = new cM("Frequency Diversity", 6);
        ringProtection = new cM("Ring Protection", 7);
        tributaryAlwaysOn = new cM("Tributary Always On", 9);
        nonProtected = new cM("Non-Protected", 1);
    }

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

    @SuppressWarnings({"unchecked"})
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T
    {
      throw (T) throwable;
    }
}
