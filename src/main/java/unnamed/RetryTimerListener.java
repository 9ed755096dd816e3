package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Retries a DelayedLoader when its timer fires.
 */
public class RetryTimerListener implements ActionListener {

    private final DelayedLoader loader;

    public RetryTimerListener(DelayedLoader loader) {
        this.loader = loader;
    }

    public void actionPerformed(ActionEvent event) {
        DelayedLoader.tick(loader);
    }
}
