package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LinkActionHandler implements ActionListener {
    private final LinkPluginConfigView view;

    LinkActionHandler(LinkPluginConfigView view) {
        this.view = view;
    }

    public void actionPerformed(ActionEvent event) {
        LinkPluginConfigView.forwardCheckboxAction(view, event);
    }
}
