package unnamed;

import java.util.EventListener;

public interface ProgressListener extends EventListener {
    void onProgressUpdate(ProgressEvent event);
}
