package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ButtonActionListener implements ActionListener {
    private final DropDownSelector selector;
    private final SoftwareLoadPanel panel;

    public ButtonActionListener(DropDownSelector selector) {
        this.selector = selector;
        this.panel = null;
    }

    public ButtonActionListener(SoftwareLoadPanel panel) {
        this.selector = null;
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        if (selector != null) {
            selector.handleAction(e);
        } else {
            SoftwareLoadPanel.dispatchButtonClick(panel, e);
        }
    }
}
