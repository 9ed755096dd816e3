package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class EscapeAction extends AbstractAction {
    private final EscapeDialog dialog;

    public EscapeAction(EscapeDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        dialog.dismiss();
    }
}
