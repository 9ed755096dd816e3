/*
 * A fixed set of event states, each with a label, icon and tooltip, created once as constants
 * behind a private constructor. A state's code is its position in allStates, so RAISING gives 2.
 * allStates builds a new array on every call, and getCode searches it linearly.
 */
package unnamed;

public class EventState extends StatusBase {   
    public static final EventState NONE = new EventState("None","state_null16.gif", null);
    public static final EventState CLEARING = new EventState("Clearing","state_lowered16.gif", "Event was lowered");
    public static final EventState RAISING = new EventState("Raising","state_raised16.gif", "Event is active");
    public static final EventState RAISING_AND_ACTIVE = new EventState("Raising and Active","state_active16.gif", "Event is active");
    
   private EventState(String displayName1, String displayIcon1, String tip1) {
      super(displayName1, displayIcon1, tip1);
    }
    
    public int getCode() {
        return java.util.Arrays.asList(allStates()).indexOf(this);
    }

    public String getText() {
        return getLabel();
    }

    public Displayable[] allStates() {
        return new Displayable[]
        { NONE, CLEARING, RAISING, RAISING_AND_ACTIVE};
    }
}
