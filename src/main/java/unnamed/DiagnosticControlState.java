/*
 * Defines a closed set of two diagnostic control states, each pairing a display name with a
 * duration code, and converts a duration code back to its state. Only ON and OFF ever exist,
 * because the constructor is private.
 */
package unnamed;

public class DiagnosticControlState
{

    public static final DiagnosticControlState ON = new DiagnosticControlState("On", -1);
    public static final DiagnosticControlState OFF = new DiagnosticControlState("Off", 0);
    
    private final String name;
    private final int duration;

    private DiagnosticControlState(String name, int duration)
    {
        if(!assertionsDisabled && name == null)
        {
            throw new AssertionError();
        }
        else
        {
            this.name = name;
            this.duration = duration;
            return;
        }
    }

    public String getName()
    {
        return name;
    }

    public int getDuration()
    {
        return duration;
    }

    public String toString()
    {
        return (new StringBuffer()).append("DiagnosticControlState[").append(name).append("]").toString();
    }

    public static DiagnosticControlState fromDuration(int duration)
            throws DurationException
    {
        // A duration of 0 returns OFF and -1 returns ON. Any other value, for example 30, breaks
        // out of the switch and reaches the exception.
        switch(duration)
        {
        default:
            break;

        case 0:
            return OFF;

        case -1: 
            return ON;
        }
        throw new DurationException((new StringBuffer()).append("Duration '").append(duration).append("' not supported").toString());
    }

    private static final boolean assertionsDisabled = !DiagnosticControlState.class.desiredAssertionStatus();
}
