package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the button actions of the license dialog on to the dialog.
 */
class ButtonListener implements ActionListener {
    private final LicenseDialog dialog;

    ButtonListener(LicenseDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        LicenseDialog.dispatchAction(dialog, event);
    }
}
