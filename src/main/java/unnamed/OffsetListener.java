package unnamed;

import java.util.EventListener;

public interface OffsetListener extends EventListener {

    void offsetChanged(OffsetEvent event);
}
