package unnamed;

import java.util.EventListener;

public interface StatusListener2 extends EventListener {
    void statusChanged(ModelChangeEvent event);
}
