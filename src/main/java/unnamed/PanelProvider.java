/*
 * Supplies left, right and bottom components with a refresh, plus alarm and table roles.
 */
package unnamed;

import javax.swing.JComponent;

public interface PanelProvider extends AlarmListener, SelectableTableModel {
    public JComponent getLeftPanel();
    public JComponent getRightPanel();
    public JComponent getBottomPanel();

    public void refreshPanels();
}
