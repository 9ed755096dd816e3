package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ModuleSelectionListener implements ListSelectionListener {
    private final PluginConfigView view;

    public ModuleSelectionListener(PluginConfigView view) {
        this.view = view;
    }

    public void valueChanged(ListSelectionEvent e) {
        if (!e.getValueIsAdjusting()) {
            PluginConfigView.triggerLoad(view);
        }
    }
}
