package unnamed;

import java.util.EventListener;

public interface NavListener extends EventListener {
    void onStateChanged(StateChangedEvent event);
}
