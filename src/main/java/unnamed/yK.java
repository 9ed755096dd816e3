package unnamed;

import java.util.EventListener;

public interface yK extends EventListener {
    void onChanged(hh event);
}
