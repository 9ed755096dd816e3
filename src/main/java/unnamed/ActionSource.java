package unnamed;

import java.util.EventListener;

public interface ActionSource extends EventListener {
    void onSourceEvent(SourceEvent event);
}
