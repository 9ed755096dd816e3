package unnamed;

import java.util.Arrays;

public class CommunicationMode extends CodedEnum
{

    private CommunicationMode(String name, int code)
    {
        super(name, code);
    }

    public static CommunicationMode fromCode(int code)
    {
        return (CommunicationMode)fromCode(cMClass == null ? (cMClass = classForName("unnamed.CommunicationMode")) : cMClass, code);
    }

    public String getDisplayName()
    {
        return getLabel();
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

    private static String primaryNameOf(CommunicationMode scheme)
    {
        if(scheme == ringProtection)
            return "East";
        else
            return "Primary";
    }

    private static String secondaryNameOf(CommunicationMode scheme)
    {
        if(scheme == ringProtection)
            return "West";
        else
            return "Secondary";
    }

    public static CommunicationMode smallest(CommunicationMode schemes[])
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

    public static final CommunicationMode hotStandby;
    public static final CommunicationMode tributaryProtection;
    public static final CommunicationMode spaceDiversity;
    public static final CommunicationMode dualNonProtected;
    public static final CommunicationMode frequencyDiversity;
    public static final CommunicationMode ringProtection;
    public static final CommunicationMode tributaryAlwaysOn;
    public static final CommunicationMode nonProtected;
    public static final boolean assertionsDisabled;
    public static Class cMClass;

    static 
    {
        assertionsDisabled = !(cMClass == null ? (cMClass = classForName("unnamed.CommunicationMode")) : cMClass).desiredAssertionStatus();
        hotStandby = new CommunicationMode("Hot Standby", 2);
        tributaryProtection = new CommunicationMode("Tributary Protection", 8);
        spaceDiversity = new CommunicationMode("Space Diversity", 4);
        dualNonProtected = new CommunicationMode("Dual Non-Protected", 5);
        frequencyDiversity = new CommunicationMode("Frequency Diversity", 6);
        ringProtection = new CommunicationMode("Ring Protection", 7);
        tributaryAlwaysOn = new CommunicationMode("Tributary Always On", 9);
        nonProtected = new CommunicationMode("Non-Protected", 1);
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
