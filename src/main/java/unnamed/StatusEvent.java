package unnamed;

import java.util.EventObject;

/**
 * Carries only its source. EventObject rejects a null source with IllegalArgumentException.
 */
public class StatusEvent extends EventObject {
	
    public StatusEvent(Object source) {
        super(source);
    }
}
