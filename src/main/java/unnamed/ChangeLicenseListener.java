package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the license file dialog when the change-license button is clicked.
 */
class ChangeLicenseListener implements ActionListener {
    private final LicenseCertificatePanel panel;

    ChangeLicenseListener(LicenseCertificatePanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent event) {
        LicenseCertificatePanel.forwardChangeClicked(panel, event);
    }
}
