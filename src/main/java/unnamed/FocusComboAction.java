package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class FocusComboAction extends AbstractAction {
    private final PluginConfigView view;

    public FocusComboAction(PluginConfigView view) {
        this.view = view;
    }

    public void actionPerformed(ActionEvent e) {
        DropDownSelector combo = PluginConfigView.getModuleCombo(view);
        if (combo.isEnabled()) {
            combo.requestFocusInWindow();
            combo.showPopup();
        }
    }
}
