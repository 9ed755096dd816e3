package unnamed;

import java.util.EventListener;

public interface ModelKeysListener extends EventListener {
    void onChanged(ModelKeysEvent event);
}
