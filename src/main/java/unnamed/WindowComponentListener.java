package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Runs a window's job while the window is shown.
 */
public class WindowComponentListener extends ComponentAdapter {
    private final ComponentPanel page;
    private final ScreenJob job;
    private final ListenerSetup setup;

    public WindowComponentListener(ComponentPanel page, ScreenJob job, ListenerSetup setup) {
        this.page = page;
        this.job = job;
        this.setup = setup;
    }

    public void componentShown(ComponentEvent e) {
        page.addListener(setup.createListener());
    }

    public void componentHidden(ComponentEvent e) {
        ScreenJob.fireEvent(job, 5);
    }
}
