/*
 * Contract for a controller of items keyed by context id, with load, close and refresh hooks and
 * accessors for its Swing panel and toolbar.
 */
package unnamed;

import javax.swing.JComponent;

public interface PanelController {

    AlarmType[] getItems(ContextId id);

    void clear();

    void addItem(ContextId id, AlarmType spec);

    void putItem(ContextId id, AlarmType spec);

    void onLoad();

    void onClose();

    JComponent getPanel();

    JComponent getToolbar();

    void onRefresh();

}
