/*
 * Callback that adjusts a Swing component, given a RootPaneHandler.
 */
package unnamed;

import javax.swing.JComponent;

public interface ComponentDecorator {
    public void decorate(JComponent component, RootPaneHandler handler);
}
