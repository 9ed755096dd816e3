/*
 * Declares attaching to a Swing JRootPane and a matching detach.
 */
package unnamed;

import javax.swing.JRootPane;

public interface RootPaneHandler {
    void attachTo(JRootPane jRootPane);

    void detach();
}
